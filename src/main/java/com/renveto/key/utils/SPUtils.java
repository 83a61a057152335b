package com.renveto.key.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 自己的 SharedPreferences
 */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppGlobals.INSTANCE.get().getSharedPreferences("digital_key_sdk", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return sp().getInt(key, 0);
    }

    public void setIntValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
