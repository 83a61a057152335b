/*
 * Formats schedule times and POI distances as display strings. The strings come from app resources
 * through Utils.getApp().
 */
package com.rm.module.vehicle.schedule.util;

import com.blankj.utilcode.util.Utils;
import com.rm.module.vehicle.schedule.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ScheduleFormatUtils {

    private ScheduleFormatUtils() {
    }

    public static String formatDateTimeText(long timeMills) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        Calendar scheduleCalendar = Calendar.getInstance();
        scheduleCalendar.setTimeInMillis(timeMills);

        String dayTimeText = null;
        // Today, tomorrow and the day after are only detected within the same calendar year, by
        // comparing day-of-year, so a time on Jan 1 seen on Dec 31 falls back to the date format.
        if (nowCalendar.get(Calendar.YEAR) == scheduleCalendar.get(Calendar.YEAR)) {
            int gap = scheduleCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
            if (gap == 0) {
                dayTimeText = Utils.getApp().getString(R.string.vehicle_schedule_time_today);
            }
            if (gap == 1) {
                dayTimeText = Utils.getApp().getString(R.string.vehicle_schedule_time_tomorrow);
            }
            if (gap == 2) {
                dayTimeText = Utils.getApp().getString(R.string.vehicle_schedule_time_the_day_after_tomorrow);
            }
        }
        // Any other gap, including past days, shows the full date, for example "2024-03-05".
        if (null == dayTimeText) {
            dayTimeText = dateFormat.format(timeMills);
        }
        // The day part and the time are joined by two spaces, as in "<today text>  14:30".
        return dayTimeText + "  " + timeFormat.format(timeMills);
    }

    public static String formatDistance(float meterDistance) {
        // Above 1000 m the value is shown in km, with one decimal up to 100 km and none beyond;
        // for example 1234 gives "1.2km" and 150000 gives "150km".
        if (meterDistance > 1000) {
            float kmDistance = meterDistance / 1000;
            NumberFormat format;
            if (kmDistance > 100) {
                format = new DecimalFormat("0");
            } else {
                format = new DecimalFormat("0.0");
            }
            String text = format.format(kmDistance) + "km";
            return text;
        } else if (meterDistance > 100) {
            // Rounds down to a multiple of 50; for example 347 gives 6 * 50 = "300m", and exactly
            // 1000 gives "1000m".
            int m = (int) (meterDistance / 50F) * 50;
            return m + "m";
        } else {
            // Rounds down to a multiple of 10, so 37 gives "30m". Any value from -9.99 to 9.99,
            // including 0 when no position is known, becomes "10m", and only values of -10 or less
            // reach the empty-string case.
            int m = (int) (meterDistance / 10F) * 10;
            if (m == 0) {
                m = 10;
            }
            if (m < 0) {
                return "";
            }
            return m + "m";
        }
    }
}
