package com.rm.module.vehicle.schedule.util;

import android.widget.Toast;

import com.rm.lib.carcontrolbanma.CarControlBMSDK;

/**
 * 行程模块的 Toast
 */
public final class ScheduleToastUtils {

    private ScheduleToastUtils() {
    }

    public static void showToast(String message) {
        Toast.makeText(CarControlBMSDK.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
