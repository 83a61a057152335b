package com.obnonex.common.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * 用户相关数据的 SP（mg_safe_sp）
 */
public class SafeSharePreferenceUtil {

    private static final String SP_NAME = "mg_safe_sp";

    private SafeSharePreferenceUtil() {
    }

    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    public static void putString(String key, String value) {
        sp().put(key, value);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }
}
