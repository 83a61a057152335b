package com.valtafen.etclibrary.utilcode.util;

/**
 * 当前时间
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
