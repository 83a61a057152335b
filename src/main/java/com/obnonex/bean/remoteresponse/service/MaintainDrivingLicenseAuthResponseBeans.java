package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainDrivingLicenseAuthResponseBeans
 */
public class MaintainDrivingLicenseAuthResponseBeans extends BaseResponseBean<MaintainDrivingLicenseAuthResponseBeans.DataBean> {

    public static class DataBean implements Serializable {

        public static class DataBeans implements Serializable {
            private String drivingLicensePhoto;

            public String getDrivingLicensePhoto() {
                return drivingLicensePhoto;
            }
            private String editRealName;

            public String getEditRealName() {
                return editRealName;
            }
            private int matched;

            public int getMatched() {
                return matched;
            }
            private String realName;

            public String getRealName() {
                return realName;
            }
            private String vehicleModel;

            public String getVehicleModel() {
                return vehicleModel;
            }
            private String vin;

            public String getVin() {
                return vin;
            }
        }
        private DataBeans data;

        public DataBeans getData() {
            return data;
        }
    }
}
