package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约日期：data 为日期列表，defaultBookingDate 为默认选中的日期
 */
public class MainToShopDateBean implements Serializable {
    private String defaultBookingDate;
    private List<DateBean> data;

    public String getDefaultBookingDate() {
        return defaultBookingDate;
    }

    public List<DateBean> getData() {
        return data;
    }

    public static class DateBean implements Serializable {
        public String splitDate;
        public String weekName;
    }
}
