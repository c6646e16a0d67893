package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's Optional (firebase-perf is not served here): a value that may be absent. */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> absent() {
        return new Optional<>(null);
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public boolean isAvailable() {
        return value != null;
    }

    /**
     * Absent gives null here, where Firebase throws.
     */
    public T get() {
        return value;
    }
}
