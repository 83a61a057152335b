/*
 * Holds a year, month and day as public mutable ints and prints them as year-MM-dd. The
 * constructor folds a month just outside 1 to 12 into the neighbouring year.
 */
package com.obnonex.carcontrol.bluetoothauth.entity;

import java.io.Serializable;

/**
 * 定义年月日属性类
 *
 */
public class CustomDate implements Serializable {
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;

    /**
     * Only the month is normalised, and only by one year. For example, (2020, 13, 5) becomes
     * 2021-01 with day 5, and (2020, 0, 5) becomes 2019-12 with day 5. The day is stored
     * unchecked.
     */
    public CustomDate(int year, int month, int day) {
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
        // Pads month and day to two digits, so 2021, 1, 5 prints as 2021-01-05.
        return year + "-" + (month < 10 ? "0" + month : month) + "-"
                + (day < 10 ? "0" + day : day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Setters store values as given, without the constructor's month wrapping.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

}
