package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for datatransport's SynchronizationGuard (transport-runtime is not served here): runs a section under its lock. */
public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> section);

    interface CriticalSection<T> {
        T execute();
    }
}
