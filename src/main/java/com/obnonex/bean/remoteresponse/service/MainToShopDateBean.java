package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约日期：data 为日期列表，defaultBookingDate 为默认选中的日期
 */
public class MainToShopDateBean extends BaseResponseBean<List<MainToShopDateBean.DateBean>> {
    private String defaultBookingDate;

    public String getDefaultBookingDate() {
        return defaultBookingDate;
    }

    public static class DateBean implements Serializable {
        public String splitDate;
        public String weekName;
    }
}
