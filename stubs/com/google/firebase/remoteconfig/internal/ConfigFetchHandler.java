package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config's fetch handler (firebase-config is not served here): only its response type is named. */
public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
