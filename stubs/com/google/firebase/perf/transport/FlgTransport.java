package com.google.firebase.perf.transport;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Performance's FlgTransport (firebase-perf is not served here): keeps what it is given to send. */
public class FlgTransport {
    public final Provider<TransportFactory> transportFactoryProvider;
    public final String logSourceName;
    public final List<PendingPerfEvent> sent = new ArrayList<>();

    public FlgTransport(Provider<TransportFactory> transportFactoryProvider, String logSourceName) {
        this.transportFactoryProvider = transportFactoryProvider;
        this.logSourceName = logSourceName;
    }

    public void log(PendingPerfEvent event) {
        sent.add(event);
    }
}
