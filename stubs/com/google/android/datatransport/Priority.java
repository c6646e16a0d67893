package com.google.android.datatransport;

/** Stand-in for Google's datatransport Priority (transport-api is not served here). */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
