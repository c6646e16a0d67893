package com.google.firebase.perf.transport;

import android.content.Context;

import com.google.firebase.perf.util.Rate;

/** Stand-in for Firebase Performance's RateLimiter (firebase-perf is not served here): a rate and a burst capacity. */
public class RateLimiter {
    public final Context context;
    public final Rate rate;
    public final long capacity;

    /**
     * Stores its arguments only; it limits nothing.
     */
    public RateLimiter(Context context, Rate rate, long capacity) {
        this.context = context;
        this.rate = rate;
        this.capacity = capacity;
    }
}
