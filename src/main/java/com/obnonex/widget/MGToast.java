package com.obnonex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 统一的 Toast：短/长提示、错误提示，可指定位置；空文本不提示
 */
public class MGToast {

    private MGToast() {
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    public static void showShortToast(Context context, int resId) {
        showShortToast(context, context.getString(resId));
    }

    public static void showShortToast(Context context, String msg, int gravity, int xOffset, int yOffset) {
        show(context, msg, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }

    public static void showShortToast(Context context, int resId, int gravity, int xOffset, int yOffset) {
        showShortToast(context, context.getString(resId), gravity, xOffset, yOffset);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }

    public static void showLongToast(Context context, int resId) {
        showLongToast(context, context.getString(resId));
    }

    public static void showLongToast(Context context, String msg, int gravity, int xOffset, int yOffset) {
        show(context, msg, Toast.LENGTH_LONG, gravity, xOffset, yOffset);
    }

    public static void showErrorToast(Context context, String msg) {
        showShortToast(context, msg);
    }

    private static void show(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
