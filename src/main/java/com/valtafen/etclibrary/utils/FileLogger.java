package com.valtafen.etclibrary.utils;

import android.util.Log;

/**
 * 蓝牙通讯日志
 */
public class FileLogger {

    private FileLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
