package com.welreria.vehicle.digitalkey.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public final class DKViewUtils {

    private DKViewUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
