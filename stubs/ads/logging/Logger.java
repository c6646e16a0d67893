package ads.logging;

import android.util.Log;

/** Stand-in for the ad service's logger. */
public final class Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
