package security.core;

import android.util.Log;

/**
 * Log of this package; it writes only when ContextHolder.debug is on.
 */
public class DebugLog {

    private static final String TAG = "SDLog";

    public static void info(String msg, Object... args) {
        if (ContextHolder.debug) {
            Log.i(TAG, String.format(msg, args));
        }
    }

    public static void warn(String msg) {
        if (ContextHolder.debug) {
            Log.w(TAG, msg);
        }
    }
}
