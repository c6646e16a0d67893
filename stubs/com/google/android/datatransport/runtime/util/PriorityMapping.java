package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

/** Stand-in for datatransport's PriorityMapping (transport-runtime is not served here): the stored number of a Priority. */
public final class PriorityMapping {
    public static Priority valueOf(int value) {
        if (value < 0 || value >= Priority.values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return Priority.values()[value];
    }
}
