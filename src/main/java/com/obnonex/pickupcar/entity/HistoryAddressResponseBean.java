package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 历史地址
 */
public class HistoryAddressResponseBean extends BaseObjResponse<List<HistoryAddressResponseBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String id;
        private String cityCode;
        private String name;
        private String address;
        private String lat;
        private String lon;

        public String getId() {
            return id;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
