package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads is not served here). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
