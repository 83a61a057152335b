/*
 * Turns timestamps and day offsets into short Chinese display strings and dates. One overload of
 * getFriendlyCarUpdateTime sorts the gap between two stamps into minutes, hours, days, weeks,
 * 30-day months or a year, using the second-based constants. The other overload compares the
 * calendar day of an update with the current time and picks "today", a weekday or the full date.
 * The remaining methods format today or a date some days ahead, name a weekday, and parse a
 * fixed-format string into epoch milliseconds. Every method is static and keeps no state between
 * calls; all of them use the device's default time zone.
 */
package com.obnonex.carcontrol.home.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Durations are counted in seconds and each larger unit builds on a smaller one. MONTH and
     * YEAR are fixed 30-day and 365-day lengths, not calendar months or years.
     */
    public static final int SECOND = 1;

    public static final int MINUTE = 60 * SECOND;

    public static final int HOUR = 60 * MINUTE;

    public static final int DAY = 24 * HOUR;

    public static final int WEEK = 7 * DAY;

    public static final int MONTH = 30 * DAY;

    public static final long YEAR = 365 * DAY;

    public DateUtils() {
    }

    /**
     * 获取最后一次更新时间（车辆信息）
     */
    public static String getFriendlyCarUpdateTime(long nowTimestamp, long updateTimestamp) {
        // The gap is compared with the second-based constants, so both arguments must be in
        // seconds. A zero or negative gap, such as an update stamp later than now, goes to the
        // final else and reads as one minute.
        long days = nowTimestamp - updateTimestamp;
        if (days > 0) {
            // A gap under a minute truncates to 0 and is still shown as one minute; 150 seconds
            // gives 2分钟.
            if (days < HOUR) {
                int num = (int) (days / MINUTE);
                if (num == 0) {
                    return "1分钟";
                }
                return num + "分钟";
            }

            // Each branch truncates by its own unit: 7200 seconds gives 2小时, and 864000 seconds
            // (ten days) is at least WEEK, so it gives 1周 rather than 10天.
            if (days >= HOUR && days < DAY) {
                int num = (int) (days / HOUR);
                if (num == 0) {
                    num++;
                }
                return num + "小时";
            }

            if (days >= DAY && days < WEEK) {
                int num = (int) (days / DAY);
                if (num == 0) {
                    num++;
                }
                return num + "天";
            }

            if (days >= WEEK && days < MONTH) {
                int num = (int) (days / WEEK);
                if (num == 0) {
                    num++;
                }
                return num + "周";
            }

            // Any gap from 30 days up to 365 days is counted in 30-day months; a gap of YEAR or
            // more reads as one year.
            if (days >= MONTH && days < YEAR) {
                int num = (int) (days / MONTH);
                if (num == 0) {
                    num++;
                }
                return num + "月";
            }
            return "一年";
        } else {
            return "1分钟";
        }
    }

    /**
     * 获取最后一次更新时间（车辆信息）
     */
    public static String getFriendlyCarUpdateTime(long updateTimestamp) {
        try {
            // oldcalendar holds the current time and calendar holds the update time, so ss below
            // is the number of days elapsed within the same year.
            Calendar oldcalendar = Calendar.getInstance();
            int oldday = oldcalendar.get(Calendar.DAY_OF_YEAR);
            int oldyear = oldcalendar.get(Calendar.YEAR);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(updateTimestamp);
            DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);

            if (oldyear == year) { //年相同
                int ss = oldday - day;
                // Only gaps of 0 to 7 days get a short form. A future update (negative ss) or an
                // older one skips the switch and falls through to the full date at the end.
                switch (ss) {
                    case 0:
                        DateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                        return "最后更新: 今天 " + sdf1.format(calendar.getTime());
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is never
                        // read and Sunday prints as 周天.
                        String[] weekDaysName = {"", "天", "一", "二", "三", "四", "五", "六"};
                        int i = calendar.get(Calendar.DAY_OF_WEEK);
                        sdf1 = new SimpleDateFormat("MM/dd HH:mm:ss");
                        return "最后更新: " + "周" + weekDaysName[i] + " " + sdf1.format(calendar.getTime());
                }
            } else if (year + 1 == oldyear) { //跨年
                //跨年判断
                int nn = oldcalendar.get(Calendar.MONTH);
                int nian = calendar.get(Calendar.MONTH);
                // Across a year boundary, only a December update viewed in January can get the
                // weekday form. xx counts the days as if December had 31: with datnumb 28 and day2
                // 3, xx is 3 + (31 - 28) = 6, which is at most 7, so the weekday form is used.
                if (nn == 0 && nian == 11) {
                    //还差多少天过年
                    int day2 = oldcalendar.get(Calendar.DAY_OF_MONTH);
                    int datnumb = calendar.get(Calendar.DATE);
                    int xx = day2 + (31 - datnumb);
                    if (xx <= 7) {
                        String[] weekDaysName = {"", "天", "一", "二", "三", "四", "五", "六"};
                        int i = calendar.get(Calendar.DAY_OF_WEEK);
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd HH:mm:ss");
                        return "最后更新: " + "周" + weekDaysName[i] + " " + sdf1.format(calendar.getTime());
                    } else {
                        return "最后更新: " + sdf.format(calendar.getTime());
                    }
                } else {
                    return "最后更新: " + sdf.format(calendar.getTime());
                }
            }
            return "最后更新: " + sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "暂无更新时间";
        }
    }

    /**
     * 获取当期日期
     *
     * @return date字符串
     */
    public static String today() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date(System.currentTimeMillis());
        return df.format(today);
    }

    /**
     * 获取day天之后的日期
     *
     * @return MM-dd格式的date字符串
     */
    public static String getFetureDateString(int day) {
        Calendar c = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year past the year's end rolls into the next
        // year. Day 364 plus 5 in a 365-day year gives day 4 of the next year. A negative day
        // moves backwards.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + day);
        Date date = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        return sdf.format(date);
    }

    /**
     * 获取day天之后的日期
     *
     * @return yyyy-MM-dd格式的date字符串
     */
    public static String getFetureDateTotalStr(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + day);
        Date date = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    /**
     * 获取day天之后的日期
     *
     * @return Date
     */
    public static Date getFetureDate(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + day);
        Date date = c.getTime();
        return date;
    }

    public static String getWeek(Date fetureDate) {
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(fetureDate);

        // DAY_OF_WEEK 1 (Sunday) becomes index 0 and maps to 日; 7 maps to 六.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    // 将时间转换为时间戳
    public static String dateToStamp(String s) throws ParseException {
        String res;
        // The input must match yyyyMMdd HH:mm:ss and is read in the default time zone; text that
        // does not match throws ParseException. The result is epoch milliseconds written as a
        // decimal string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
}
