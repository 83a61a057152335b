package com.valtafen.etclibrary.utilcode.util;

import android.content.res.Resources;

/**
 * dp 转 px
 */
public final class ba {

    private ba() {
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
