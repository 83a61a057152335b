package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainDrivingLicenseResponseBean
 */
public class MaintainDrivingLicenseResponseBean extends BaseResponseBean<MaintainDrivingLicenseResponseBean.DataBeanX> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            private String h5Url;

            public String getH5Url() {
                return h5Url;
            }
            private String ownerName;

            public String getOwnerName() {
                return ownerName;
            }
            private String vin;

            public String getVin() {
                return vin;
            }
        }
        private String data;

        public String getData() {
            return data;
        }
    }
}
