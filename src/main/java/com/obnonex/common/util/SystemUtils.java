package com.obnonex.common.util;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtils {

    /**
     * 手机型号，例如 "Xiaomi MI 9"
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 系统版本，例如 "10"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
