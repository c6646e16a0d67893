package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads is not served here). */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        // Code-prefixed here; the SDK returns only the message.
        return code + ": " + message;
    }
}
