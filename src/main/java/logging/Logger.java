/*
 * Static wrappers over android.util.Log under the tag Quavonia: log and debug write at debug
 * level, e and error at error level.
 */
package logging;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class Logger {

    public static final String TAG = "Quavonia";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
