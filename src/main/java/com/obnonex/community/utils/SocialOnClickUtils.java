package com.obnonex.community.utils;

/**
 * 防止快速重复点击：两次点击间隔不足 500ms 时 check 返回 true
 */
public final class SocialOnClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    private SocialOnClickUtils() {
    }

    public static boolean check() {
        long now = System.currentTimeMillis();
        boolean tooFast = now - sLastClickTime < MIN_INTERVAL;
        sLastClickTime = now;
        return tooFast;
    }
}
