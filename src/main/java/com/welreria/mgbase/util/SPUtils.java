package com.welreria.mgbase.util;

/**
 * 按 SP 文件名读写（utilcode SPUtils）
 */
public class SPUtils {

    private SPUtils() {
    }

    public static void keepContent(String spName, String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance(spName).put(key, value);
    }

    public static void keepContent(String spName, String key, boolean value) {
        com.blankj.utilcode.util.SPUtils.getInstance(spName).put(key, value);
    }

    public static void keepContent(String spName, String key, long value) {
        com.blankj.utilcode.util.SPUtils.getInstance(spName).put(key, value);
    }

    public static String readString(String spName, String key, String defValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance(spName).getString(key, defValue);
    }

    public static boolean readBoolean(String spName, String key, boolean defValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance(spName).getBoolean(key, defValue);
    }

    public static long readLong(String spName, String key, long defValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance(spName).getLong(key, defValue);
    }
}
