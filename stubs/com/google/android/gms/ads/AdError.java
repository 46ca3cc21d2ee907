// Stand-in for Google AdMob (an ad service not served here): an ad error (the stand-in raises none).
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
