package com.renveto.key.utils;

import android.os.Build;

/**
 * 按手机厂商判断系统
 */
public final class RomUtil {

    private RomUtil() {
    }

    private static boolean manufacturerIs(String... names) {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        for (String name : names) {
            if (m.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return manufacturerIs("Xiaomi", "Redmi");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo", "iQOO");
    }

    public static boolean isOppo() {
        return manufacturerIs("OPPO", "OnePlus", "realme");
    }

    public static boolean isEmui() {
        return manufacturerIs("HUAWEI", "HONOR");
    }
}
