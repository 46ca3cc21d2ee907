// Stand-in for Google AdMob (an ad service not served here): a loaded native ad, with nothing in it.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
