package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

/** Stand-in for Firebase Performance's Rate (firebase-perf is not served here): so many tokens per time span. */
public final class Rate {
    public final long tokens;
    public final long time;
    public final TimeUnit unit;

    public Rate(long tokens, long time, TimeUnit unit) {
        this.tokens = tokens;
        this.time = time;
        this.unit = unit;
    }
}
