package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约的取送车时间段（按日期分组）
 */
public class SendTimeRegionResponseBean extends BaseObjResponse<List<SendTimeRegionResponseBean.DateBean>> {

    public static class DateBean implements Serializable {
        private String date;
        private List<TimeBean> timeList;

        public String getDate() {
            return date;
        }

        public List<TimeBean> getTimeList() {
            return timeList;
        }
    }

    public static class TimeBean implements Serializable {
        /** 时间段 id（sendTimeSpId） */
        private String id;
        private String time;
        private boolean enable;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
