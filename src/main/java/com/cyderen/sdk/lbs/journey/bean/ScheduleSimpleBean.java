package com.cyderen.sdk.lbs.journey.bean;

/**
 * 日历上一天的行程概要：日期与当天行程数。
 */
public class ScheduleSimpleBean {
    public long date;
    public int count;
}
