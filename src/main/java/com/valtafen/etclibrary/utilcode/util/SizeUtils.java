package com.valtafen.etclibrary.utilcode.util;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
