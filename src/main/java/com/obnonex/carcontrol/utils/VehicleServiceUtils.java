package com.obnonex.carcontrol.utils;

import com.welreria.mgbase.util.LoginUserUtil;

/**
 * 车控服务工具
 */
public final class VehicleServiceUtils {

    private VehicleServiceUtils() {
    }

    /** 上次输入PIN码距今是否已超过 minutes 分钟 */
    public static boolean isPinCodeTimeOut(String vin, int minutes) {
        Long inputTime = LoginUserUtil.getPinCodeInputTime(vin);
        long last = inputTime == null ? 0L : inputTime;
        return System.currentTimeMillis() - last > minutes * 60 * 1000L;
    }
}
