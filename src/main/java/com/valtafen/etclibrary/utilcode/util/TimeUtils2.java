package com.valtafen.etclibrary.utilcode.util;

/**
 * 当前时间
 */
public final class TimeUtils2 {

    private TimeUtils2() {
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }
}
