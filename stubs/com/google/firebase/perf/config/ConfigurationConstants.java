package com.google.firebase.perf.config;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Performance's ConfigurationConstants (firebase-perf is not served here): the log source flag. */
public final class ConfigurationConstants {
    public static final class LogSourceName {
        public static LogSourceName instance;
        public static final Map<Long, String> logSourceMap = new HashMap<>();

        public String getDeviceCacheFlag() {
            return "com.google.firebase.perf.LogSourceName";
        }
    }
}
