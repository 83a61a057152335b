package com.cyderen.sdk.core.utils;

/**
 * 经纬度合法性检查。
 */
public class LocationUtil {
    public static boolean checkLat(double lat) {
        return lat >= -90 && lat <= 90;
    }

    public static boolean checkLng(double lng) {
        return lng >= -180 && lng <= 180;
    }
}
