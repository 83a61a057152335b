package com.renveto.key.utils;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

/**
 * 手机信息
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** 新的设备 ID（调用方存到 SP 里复用） */
    public static String generateDeviceId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }
}
