package com.welreria.vehicle.digitalkey.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 蓝牙 MAC 地址
 */
public final class DKBleUtils {

    private DKBleUtils() {
    }

    /** 云端的 MAC（可能无冒号、小写）写成 AA:BB:CC:DD:EE:FF */
    public static String formatBleMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return mac;
        }
        String hex = mac.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        if (hex.length() != 12) {
            return mac.toUpperCase(Locale.ROOT);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
