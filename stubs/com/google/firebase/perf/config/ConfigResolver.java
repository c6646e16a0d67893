package com.google.firebase.perf.config;

import com.google.firebase.perf.util.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's ConfigResolver (firebase-perf is not served here): remote
 * values and the device cache it reads a flag from.
 */
public class ConfigResolver {
    private static ConfigResolver instance;
    public final RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
    public final DeviceCacheManager deviceCacheManager = new DeviceCacheManager();

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    public Optional<String> getDeviceCacheString(ConfigurationConstants.LogSourceName flag) {
        String value = deviceCacheManager.values.get(flag.getDeviceCacheFlag());
        return value == null ? Optional.<String>absent() : Optional.of(value);
    }

    public static class RemoteConfigManager {
        public final Map<String, Long> values = new HashMap<>();

        public Long getRemoteConfigValueOrDefault(String key, Long defaultValue) {
            Long value = values.get(key);
            return value == null ? defaultValue : value;
        }
    }

    public static class DeviceCacheManager {
        /**
         * Values live only in this in-memory map and are lost with the process; Firebase
         * Performance's DeviceCacheManager keeps them in SharedPreferences.
         */
        public final Map<String, String> values = new HashMap<>();

        public void setValue(String key, String value) {
            values.put(key, value);
        }
    }
}
