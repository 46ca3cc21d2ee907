// Stand-in for Google AdMob (an ad service not served here): an error loading an ad (the stand-in raises none).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
