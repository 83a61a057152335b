package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * UploadDrivingLicenseRequestBean
 */
public class UploadDrivingLicenseRequestBean implements Serializable {

    public static class DrivingLicenseInfoBean implements Serializable {
        private String brandCode;

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }
        private String editRealName;

        public void setEditRealName(String editRealName) {
            this.editRealName = editRealName;
        }
        private String vehicleModel;

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }
        private String vin;

        public void setVin(String vin) {
            this.vin = vin;
        }
        private String drivingLicensePhoto;

        public void setDrivingLicensePhoto(String drivingLicensePhoto) {
            this.drivingLicensePhoto = drivingLicensePhoto;
        }
    }
    private DrivingLicenseInfoBean drivingLicenseInfo;

    public void setDrivingLicenseInfo(DrivingLicenseInfoBean drivingLicenseInfo) {
        this.drivingLicenseInfo = drivingLicenseInfo;
    }
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
