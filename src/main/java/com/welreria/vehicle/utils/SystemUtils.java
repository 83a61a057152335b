/*
 * Builds device identification strings. The IMEI value is the device id plus the package name,
 * reversed and passed through EncryptionUtil.encodePassword. The model and brand come from Build,
 * with spaces swapped for underscores.
 */
package com.welreria.vehicle.utils;

import android.content.Context;
import android.os.Build;

import com.rm.kit.identifier.IdentifierHelper;

/**
 * @Description: 系统类
 */
public class SystemUtils {

    /**
     * 获取 IMEI
     *
     * @param context 上下文
     * @return 结果
     */
    public static String getIMEI(Context context) {
        String imei = IdentifierHelper.getInstance().getDeviceId();
        StringBuilder sb = new StringBuilder();
        sb.append(imei);
        sb.append(context.getPackageName());
        // The device id comes first, then the package name, and the whole string is reversed
        // before encoding; for id "123" and package "a.b" the encoded input is "b.a321".
        sb.reverse();
        return EncryptionUtil.encodePassword(sb.toString());
    }


    /**
     * 获取 当前设备名称
     *
     * @return 结果
     */
    public static String getDeviceName() {
        String deviceModel = Build.MODEL;
        // replaceAll takes a regex, but a single space matches literally, so "Pixel 7 Pro" becomes
        // "Pixel_7_Pro".
        return deviceModel.replaceAll(" ", "_");
    }

    /**
     * 获取当前设备品牌
     *
     * @return 结果
     */
    public static String getDeviceBrand() {
        String deviceBrand = Build.BRAND;
        return deviceBrand.replace(' ', '_');
    }

}
