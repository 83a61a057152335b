package com.oplus.ocs.carlink.utils;

import android.util.Log;

/**
 * Stand-in for the OPPO CarLink SDK's logger: android.util.Log, debug lines only when debuggable.
 */
public final class Logger2 {

    private static boolean debuggable;

    private Logger2() {
    }

    public static void setDebuggable(boolean debug) {
        debuggable = debug;
    }

    public static void debug(String tag, String msg) {
        if (debuggable) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (debuggable) {
            Log.d(tag, msg, t);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
