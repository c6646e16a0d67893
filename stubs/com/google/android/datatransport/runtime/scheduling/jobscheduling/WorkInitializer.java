package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for datatransport's WorkInitializer (transport-runtime is not served here): schedules the stored contexts under its guard. */
public class WorkInitializer {
    public SynchronizationGuard guard;
    public final List<TransportContext> activeContexts = new ArrayList<>();
    public final List<TransportContext> scheduled = new ArrayList<>();

    public Void ensureContextsScheduled() {
        // Guard ignored here, unlike the real one.
        scheduled.addAll(activeContexts);
        return null;
    }
}
