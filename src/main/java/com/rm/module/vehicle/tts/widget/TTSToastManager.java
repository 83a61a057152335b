package com.rm.module.vehicle.tts.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 声音复刻的 Toast
 */
public final class TTSToastManager {

    private TTSToastManager() {
    }

    public static void showTextToast(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showTextToast(Context context, int resId) {
        showTextToast(context, context.getString(resId));
    }

    public static void showIconToast(Context context, String text) {
        showTextToast(context, text);
    }
}
