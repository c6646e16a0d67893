package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/** Stand-in for datatransport's TransportContext (transport-runtime is not served here): backend, priority and extras of a stored event. */
public final class TransportContext {
    private final String backendName;
    private final Priority priority;
    private final byte[] extras;

    private TransportContext(Builder builder) {
        backendName = builder.backendName;
        priority = builder.priority;
        extras = builder.extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String backendName;
        private Priority priority;
        private byte[] extras;

        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        /**
         * build here accepts an unset backend name or priority, which the library's builder
         * rejects; this stub also has no getters or equality.
         */
        public TransportContext build() {
            return new TransportContext(this);
        }
    }
}
