package com.obnonex.point.utils;

/**
 * 积分明细日期：取 "yyyy-MM-dd HH:mm:ss" 的日期部分
 */
public class PointUtils {

    public static String getRightDate(String changeDate) {
        if (changeDate == null) {
            return "";
        }
        int space = changeDate.indexOf(' ');
        return space > 0 ? changeDate.substring(0, space) : changeDate;
    }
}
