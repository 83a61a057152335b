package com.obnonex.carcontrol.guard;

import android.util.Log;

/**
 * 哨兵模式埋点
 */
public final class GIOTrackGuardUtils {

    private static final String TAG = "GIOTrackGuard";
    private static final GIOTrackGuardUtils INSTANCE = new GIOTrackGuardUtils();

    private GIOTrackGuardUtils() {
    }

    public static GIOTrackGuardUtils getInstance() {
        return INSTANCE;
    }

    public void gioSenderEvent(String eventId, String eventName) {
        Log.d(TAG, eventId + " " + eventName);
    }

    public static void gioSenderExceptionEvent(String eventId, String eventName, String content) {
        Log.d(TAG, eventId + " " + eventName + " " + content);
    }
}
