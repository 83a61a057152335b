package com.welreria.mgbase.util;

import android.os.Build;

/**
 * 系统与设备信息
 */
public class SystemUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }
}
