// Stand-in for Google AdMob (an ad service not served here): start-up status, with nothing in it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
