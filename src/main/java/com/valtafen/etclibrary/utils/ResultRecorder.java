package com.valtafen.etclibrary.utils;

import android.util.Log;

/**
 * 业务结果日志
 */
public class ResultRecorder {

    private ResultRecorder() {
    }

    public static void recordResult(boolean success, String message) {
        Log.i("ResultRecorder", (success ? "success " : "fail ") + message);
    }
}
