package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's AndroidApplicationInfo message (firebase-perf is not served here). */
public final class AndroidApplicationInfo {
    public final String packageName;
    public final String sdkVersion;
    public final String versionName;

    public AndroidApplicationInfo(String packageName, String sdkVersion, String versionName) {
        this.packageName = packageName;
        this.sdkVersion = sdkVersion;
        this.versionName = versionName;
    }
}
