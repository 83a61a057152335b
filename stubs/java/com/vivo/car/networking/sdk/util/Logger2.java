package com.vivo.car.networking.sdk.util;

import android.util.Log;

/**
 * Stand-in for the vivo car-networking SDK's logger: android.util.Log.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
