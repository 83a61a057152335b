package com.obnonex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、解析与友好时间
 */
public class DateUtils {

    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(PATTERN_DATE, date);
    }

    public static String formatDate(long time) {
        return formatDate(PATTERN_DATE, time);
    }

    public static Date formatDate2(String dateTime) {
        return parseDateTime(dateTime);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → Date，解析失败返回 null
     */
    public static Date parseDateTime(String dateTime) {
        return parse(dateTime, PATTERN_DATE_TIME);
    }

    public static Date parseDate(String date) {
        return parse(date, PATTERN_DATE);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd"
     */
    public static String parseYerDateTime(String dateTime) {
        return parseYerDateTime(dateTime, PATTERN_DATE_TIME);
    }

    public static String parseYerDateTime(String dateTime, String pattern) {
        Date date = parse(dateTime, pattern);
        return date == null ? "" : formatDate(PATTERN_DATE, date);
    }

    public static String formatHourMinutes(Date date) {
        return formatDate("HH:mm", date);
    }

    public static String getWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时长 → "HH:mm:ss"
     */
    public static String formatTime(long durationMillis) {
        long seconds = durationMillis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → 毫秒时间戳，解析失败返回 0
     */
    public static long getTimestamp1(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、x天前（不超过 maxDays 天），更早显示日期
     */
    public static String friendlyTime(String dateTime, int maxDays) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return dateTime == null ? "" : dateTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days <= maxDays) {
            return days + "天前";
        }
        return formatDate(PATTERN_DATE, date);
    }
}
