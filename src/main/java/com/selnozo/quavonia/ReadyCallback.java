package com.selnozo.quavonia;

/**
 * A step that marks its owner ready once it has run on the UI thread (PlayingServiceRunnable
 * mode 1); nothing in the app posts it.
 */
public class ReadyCallback {
    public final Owner owner = new Owner();

    public static class Owner {
        /**
         * False until set; a new Owner starts not ready.
         */
        public boolean ready;
    }
}
