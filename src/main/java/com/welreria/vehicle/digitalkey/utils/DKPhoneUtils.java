package com.welreria.vehicle.digitalkey.utils;

import android.os.Build;

/**
 * 手机品牌与型号
 */
public final class DKPhoneUtils {

    private DKPhoneUtils() {
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
