/*
 * Formats millisecond durations as clock strings and checks whether now lies within a "yyyy-MM-dd
 * HH:mm:ss" window.
 */
package com.welreria.splash.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public TimeUtils() {
    }

    /**
     * 通过毫秒值，获取时分秒
     */
    public static String formatTime(long time) {
        // Milliseconds are truncated to seconds. For example, 3,725,000 gives 3725 s, minute 62,
        // hour 1 and second 5; minute is then reduced to 2, giving "01:02:05".
        time /= 1000;
        long minute = time / 60;
        long hour = minute / 60;
        long second = time % 60;
        if (hour > 0) {
            minute %= 60;
            return (hour <= 9 ? "0" + hour : hour) + ":" + (minute <= 9 ? "0" + minute : minute) + ":" + (second <= 9 ? "0" + second : second);
        } else {
            // Under an hour the hour field is fixed at 00, e.g. 125,000 ms gives "00:02:05".
            return "00:" + (minute <= 9 ? "0" + minute : minute) + ":" + (second <= 9 ? "0" + second : second);
        }
    }

    /**
     * 判断当前日期是否在开始与结束时间之内
     *
     * @param startTime 开始时间，String类型
     * @param endTime   结束时间，String类型
     * @return true or false
     */
    public static boolean isEffectiveDate(String startTime, String endTime) {
        Date nowDate = null;
        Date begin = null;
        Date end = null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and reparsing now drops milliseconds, so the boundary equality test can
            // match a time given to the second.
            nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(format.format(new Date()));
            begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
        } catch (ParseException p) {
            p.printStackTrace();
            // Any parse failure or other exception treats the window as not effective.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Both ends are inclusive; equality is checked first because after and before are strict.
        if (nowDate.getTime() == begin.getTime() || nowDate.getTime() == end.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowDate);

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(begin);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);
        return date.after(startDate) && date.before(endDate);
    }
}
