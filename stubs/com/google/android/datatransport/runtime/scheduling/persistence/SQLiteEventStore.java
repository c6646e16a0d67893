package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;

/** Stand-in for datatransport's SQLiteEventStore (transport-runtime is not served here): only its encoding and function type are named. */
public class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    /** One step applied to a database value, such as a cursor turned into a list. */
    public interface Function<T, U> {
        U apply(T input);
    }
}
