package com.valtafen.etclibrary.utilcode.util;

import android.app.Activity;

/**
 * 软键盘（同 KeyboardUtils）：弹出
 */
public final class ag {

    private ag() {
    }

    public static void a(Activity activity) {
        KeyboardUtils.showSoftInput(activity);
    }
}
