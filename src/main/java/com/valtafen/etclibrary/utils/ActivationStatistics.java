package com.valtafen.etclibrary.utils;

import android.util.Log;

/**
 * 激活流程的事件日志
 */
public class ActivationStatistics {

    private static final String TAG = "ActivationStatistics";

    private ActivationStatistics() {
    }

    public static void onEvent(String event) {
        Log.i(TAG, event);
    }

    public static void recordEvent(String event) {
        Log.i(TAG, event);
    }

    public static void record(String event) {
        Log.i(TAG, event);
    }

    public static void onResult(boolean success, String message) {
        Log.i(TAG, (success ? "success " : "fail ") + message);
    }
}
