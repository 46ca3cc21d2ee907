// Stand-in for Google AdMob (an ad service not served here): the reward granted for watching an ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();
}
