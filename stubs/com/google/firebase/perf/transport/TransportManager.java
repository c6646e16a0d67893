package com.google.firebase.perf.transport;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.v1.ApplicationInfo;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Firebase Performance's TransportManager (firebase-perf is not served here): the
 * state its start-up fills in (PlayingServiceRunnable mode 2) and the events queued until then.
 */
public class TransportManager {
    public static TransportManager instance;
    public FirebaseApp firebaseApp;
    public String googleAppId;
    public Context appContext;
    public String packageName;
    public ConfigResolver configResolver;
    public RateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public Provider<TransportFactory> flgTransportFactoryProvider;
    public FlgTransport flgTransport;
    public ApplicationInfo applicationInfo;
    public final AtomicBoolean isTransportInitialized = new AtomicBoolean(false);
    public final Queue<PendingPerfEvent> pendingEventsQueue = new ConcurrentLinkedQueue<>();
    public ExecutorService executorService;

    // Hands a queued event to the transport.
    public void syncLog(PendingPerfEvent event) {
        // Skips the config and rate checks Firebase makes; a null flgTransport throws
        // NullPointerException.
        flgTransport.log(event);
    }
}
