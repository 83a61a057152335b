package com.rm.kit.lib_carchat_media.picker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 图片预览的本地记录（原图是否已看过、画质参数）
 */
public final class SharePreferenceUtils {

    private static final String NAME = "lib_carchat_media_sp";

    private SharePreferenceUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void keepContent(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void keepContent(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static String readString(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
