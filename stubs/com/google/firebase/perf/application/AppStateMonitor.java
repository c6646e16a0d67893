package com.google.firebase.perf.application;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase Performance's AppStateMonitor (firebase-perf is not served here): who listens for the app's state. */
public class AppStateMonitor {
    private static AppStateMonitor instance;
    public final Set<WeakReference<?>> appStateSubscribers = new HashSet<>();

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
        }
        return instance;
    }
}
