package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainServiceListResponseBean
 */
public class MaintainServiceListResponseBean extends BaseResponseBean<MaintainServiceListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceServiceComboBean implements Serializable {

            public static class CategorysBean implements Serializable {

                public static class ServicesBean implements Serializable {

                    public static class PartsBean implements Serializable {
                        private String addAllow;

                        public String getAddAllow() {
                            return addAllow;
                        }
                        private String count;

                        public String getCount() {
                            return count;
                        }
                        private String dosage;

                        public String getDosage() {
                            return dosage;
                        }
                        private String partName;

                        public String getPartName() {
                            return partName;
                        }
                        private String partPicture;

                        public String getPartPicture() {
                            return partPicture;
                        }
                        private String partRemark;

                        public String getPartRemark() {
                            return partRemark;
                        }
                        private String saleMaxPrice;

                        public String getSaleMaxPrice() {
                            return saleMaxPrice;
                        }
                        public String isChecked;
                    }
                    private String parts;

                    public String getParts() {
                        return parts;
                    }
                    private String serviceStatus;

                    public String getServiceStatus() {
                        return serviceStatus;
                    }
                }
                private String categoryName;

                public String getCategoryName() {
                    return categoryName;
                }
                private String services;

                public String getServices() {
                    return services;
                }
            }
        }
        private String maintenanceServiceCombo;

        public String getMaintenanceServiceCombo() {
            return maintenanceServiceCombo;
        }
    }
}
