package com.rm.kit.widget;

import android.content.Context;

/**
 * 组件库的提示（与 com.obnonex.widget.MGToast 相同的提示样式）
 */
public final class MGToast {

    private MGToast() {
    }

    public static void showShortToast(Context context, String msg) {
        com.obnonex.widget.MGToast.showShortToast(context, msg);
    }
}
