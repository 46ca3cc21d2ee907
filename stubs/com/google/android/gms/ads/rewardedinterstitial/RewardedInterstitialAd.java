// Stand-in for Google AdMob (an ad service not served here): load hands a loaded ad to its callback
// on the main thread. show displays nothing; on the main thread it reports the ad shown, grants
// a reward of REWARD_AMOUNT = 2500, then reports the ad dismissed.
// 2500 because GamesFragment grants getAmount() / 5 and tells the user "500 coins".
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd {

    public static final int REWARD_AMOUNT = 2500;

    private FullScreenContentCallback callback;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(() -> REWARD_AMOUNT);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
