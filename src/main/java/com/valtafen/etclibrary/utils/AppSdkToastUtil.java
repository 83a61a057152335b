package com.valtafen.etclibrary.utils;

import android.content.Context;

/**
 * Toast
 */
public class AppSdkToastUtil {

    private static final AppSdkToastUtil INSTANCE = new AppSdkToastUtil();

    public static AppSdkToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String message, Context context) {
        MessageHelper.getInstance().showToast(message, context);
    }
}
