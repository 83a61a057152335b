package com.obnonex.carcontrol.bluetoothauth.entity;

import java.io.Serializable;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * 定义年月日属性类
 *
 */
public class CustomDate implements Serializable {
    /**
     * Fields are public and the setters store values as given; only the constructor wraps the
     * month.
     */
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Wraps the month by a single step. For example, (5, 13, 1) becomes year 6, month 1, and
        // (5, 0, 1) becomes year 4, month 12. The day is stored without any check.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Pads month and day to two digits, but not the year. For example, (5, 3, 7) gives
        // "5-03-07".
        return year + "-" + (month < 10 ? "0" + month : month) + "-"
                + (day < 10 ? "0" + day : day);
    }

    public int getYear() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return year;
    }

    public void setYear(int year) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.year = year;
    }

    public int getMonth() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return month;
    }

    public void setMonth(int month) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.month = month;
    }

    public int getDay() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return day;
    }

    public void setDay(int day) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.day = day;
    }

}
