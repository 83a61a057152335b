package com.obnonex.carcontrol.bluetoothauth.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** 某年某月的天数 */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
