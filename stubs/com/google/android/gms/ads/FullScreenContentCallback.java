package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads is not served here). */
public abstract class FullScreenContentCallback {
    /** Called when the full-screen ad has closed. */
    public void onAdDismissedFullScreenContent() {
    }
}
