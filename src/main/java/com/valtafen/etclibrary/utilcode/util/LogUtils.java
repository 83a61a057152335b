package com.valtafen.etclibrary.utilcode.util;

import android.util.Log;

/**
 * 错误日志
 */
public final class LogUtils {

    private static final String TAG = "etclibrary";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(content).append(' ');
        }
        Log.e(TAG, sb.toString());
    }
}
