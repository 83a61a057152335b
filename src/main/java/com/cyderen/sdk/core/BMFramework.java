package com.cyderen.sdk.core;

import android.content.Context;

/**
 * 斑马 SDK 的全局状态：应用 Context（BMSdkConfig.create 时记下）、斑马 token 与 openid。
 */
public class BMFramework {
    private static Context appContext;
    private static String bmToken = "";
    private static String openid = "";

    static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setBmToken(String token) {
        bmToken = token;
    }

    public static void setOpenid(String id) {
        openid = id;
    }
}
