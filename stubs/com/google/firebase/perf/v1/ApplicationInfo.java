package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's ApplicationInfo message (firebase-perf is not served here). */
public final class ApplicationInfo {
    public final String googleAppId;
    public final AndroidApplicationInfo androidAppInfo;

    public ApplicationInfo(String googleAppId, AndroidApplicationInfo androidAppInfo) {
        this.googleAppId = googleAppId;
        this.androidAppInfo = androidAppInfo;
    }
}
