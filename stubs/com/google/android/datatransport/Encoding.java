package com.google.android.datatransport;

/** Stand-in for Google's datatransport Encoding (transport-api is not served here): the name of a payload encoding. */
public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
