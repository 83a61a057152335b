package com.alios.open.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for AliOS's SSUtils (com.alios.open.utils), shared-preference helpers of the car link
 * SDK: removes a key from the named preference file of the app.
 */
public class SSUtils {

    public static void remove(String fileName, String key) {
        Utils.getApp().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
