package com.google.firebase.perf.transport;

/** Stand-in for Firebase Performance's PendingPerfEvent (firebase-perf is not served here): an event waiting for the transport. */
public class PendingPerfEvent {
    public final String message;

    public PendingPerfEvent(String message) {
        this.message = message;
    }
}
