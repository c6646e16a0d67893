package com.google.firebase.platforminfo;

/** Stand-in for firebase-common's LibraryVersionComponent (not served here): only its extractor type is named. */
public class LibraryVersionComponent {
    /** Reads a version string (such as the device type) from a context. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
