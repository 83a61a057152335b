package com.obnonex.common.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据 SP（mg_safe_sp）读写；值按原样保存，getDecryptString 原样返回
 */
public class SafeSharePreferenceHelper {

    public static final String SP_NAME = "mg_safe_sp";

    private final SharedPreferences mSharedPreferences;

    public SafeSharePreferenceHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getDecryptString(String value) {
        return value;
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }
}
