package com.obnonex.carcontrol.bluetoothauth.utils;

import com.obnonex.carcontrol.utils.VehicleServiceUtils;

/**
 * 蓝牙授权相关工具
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /** 上次输入PIN码距今是否已超过 minutes 分钟 */
    public static boolean isPinCodeTimeOut(String vin, int minutes) {
        return VehicleServiceUtils.isPinCodeTimeOut(vin, minutes);
    }
}
