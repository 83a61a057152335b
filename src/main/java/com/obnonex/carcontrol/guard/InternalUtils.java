package com.obnonex.carcontrol.guard;

/**
 * 哨兵模式工具
 */
public final class InternalUtils {

    private static final long ONE_WEEK = 7L * 24 * 60 * 60 * 1000;

    private InternalUtils() {
    }

    /** 时间是否在最近一周内 */
    public static boolean isLatestWeek(long time) {
        return System.currentTimeMillis() - time <= ONE_WEEK;
    }
}
