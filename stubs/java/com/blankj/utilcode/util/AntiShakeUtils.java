package com.blankj.utilcode.util;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stand-in for utilcode's AntiShakeUtils (dropped from utilcodex 1.30): a click on a view is valid
 * when the previous valid click on the same view was at least the given time ago (default 1000 ms).
 */
public final class AntiShakeUtils {

    private static final long DEFAULT_DURATION = 1000;
    private static final WeakHashMap<View, Long> LAST_CLICK = new WeakHashMap<>();

    private AntiShakeUtils() {
    }

    public static boolean isValid(View view) {
        return isValid(view, DEFAULT_DURATION);
    }

    public static synchronized boolean isValid(View view, long duration) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < duration) {
            return false;
        }
        LAST_CLICK.put(view, now);
        return true;
    }
}
