package com.google.firebase.inject;

/** Stand-in for Firebase's inject.Provider (firebase-components is not served here): supplies a value when asked. */
public interface Provider<T> {
    T get();
}
