package com.obnonex.carcontrol.utils;

import android.util.Log;

import java.util.Map;

/**
 * 爱车页埋点
 */
public final class VehicleMainGioTrackUtils {

    private static final String TAG = "VehicleMainGioTrack";

    private VehicleMainGioTrackUtils() {
    }

    public static void onVehicleClickTrack(String eventName, int eventCode) {
        Log.d(TAG, eventName + " " + eventCode);
    }

    public static void onVehicleClickTrack(String eventName, int eventCode, Map<String, String> params) {
        Log.d(TAG, eventName + " " + eventCode + " " + params);
    }

    public static void onVehiclePageTrack(Object page, int pageCode) {
        Log.d(TAG, page.getClass().getSimpleName() + " " + pageCode);
    }
}
