package com.obnonex.bean.remoterequest.service;

import java.util.List;

import java.io.Serializable;

/**
 * CreateMaintainRecordRequestBean
 */
public class CreateMaintainRecordRequestBean implements Serializable {

    public static class MaintainHistoryBean implements Serializable {
        private String currentMileage;

        public void setCurrentMileage(String currentMileage) {
            this.currentMileage = currentMileage;
        }
        private String mileage;

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
        private String name;

        public void setName(String name) {
            this.name = name;
        }
        private String serviceCost;

        public void setServiceCost(String serviceCost) {
            this.serviceCost = serviceCost;
        }
        private List<String> serviceItems;

        public void setServiceItems(List<String> serviceItems) {
            this.serviceItems = serviceItems;
        }
        private String serviceTime;

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
        private String tel;

        public void setTel(String tel) {
            this.tel = tel;
        }
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
        private String licenseNo;

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }
        private String vinNo;

        public void setVinNo(String vinNo) {
            this.vinNo = vinNo;
        }
    }
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
    public String maintenanceSaicHistory;
}
