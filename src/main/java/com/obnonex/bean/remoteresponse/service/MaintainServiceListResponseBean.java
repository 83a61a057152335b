package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 维保服务套餐：分类 -> 服务项 -> 配件
 */
public class MaintainServiceListResponseBean extends BaseResponseBean<MaintainServiceListResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private MaintenanceServiceComboBean maintenanceServiceCombo;

        public MaintenanceServiceComboBean getMaintenanceServiceCombo() {
            return maintenanceServiceCombo;
        }

        public static class MaintenanceServiceComboBean implements Serializable {
            private List<CategorysBean> categorys;

            public List<CategorysBean> getCategorys() {
                return categorys;
            }

            public static class CategorysBean implements Serializable {
                private String categoryName;
                private List<ServicesBean> services;

                public String getCategoryName() {
                    return categoryName;
                }

                public List<ServicesBean> getServices() {
                    return services;
                }

                public static class ServicesBean implements Serializable {
                    private String service;
                    private String serviceCode;
                    private String desc;
                    /** "1" 推荐检查 */
                    private String classify;
                    /** 1 已选，0 未选 */
                    private int serviceStatus;
                    private int originServiceStatus;
                    private List<PartsBean> parts;

                    public String getService() {
                        return service;
                    }

                    public String getServiceCode() {
                        return serviceCode;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public String getClassify() {
                        return classify;
                    }

                    public int getServiceStatus() {
                        return serviceStatus;
                    }

                    public void setServiceStatus(int serviceStatus) {
                        this.serviceStatus = serviceStatus;
                    }

                    public int getOriginServiceStatus() {
                        return originServiceStatus;
                    }

                    public void setOriginServiceStatus(int originServiceStatus) {
                        this.originServiceStatus = originServiceStatus;
                    }

                    public List<PartsBean> getParts() {
                        return parts;
                    }

                    public static class PartsBean implements Serializable {
                        private String partCode;
                        private String partName;
                        private String partPicture;
                        private String partRemark;
                        private String currency;
                        private String englishName;
                        private String saleChannel;
                        private String saleCompany;
                        private double price;
                        private double saleMaxPrice;
                        private int dosage;
                        private int count;
                        /** 1 可加购 */
                        private int addAllow;
                        public boolean isChecked;

                        public String getPartCode() {
                            return partCode;
                        }

                        public String getPartName() {
                            return partName;
                        }

                        public String getPartPicture() {
                            return partPicture;
                        }

                        public String getPartRemark() {
                            return partRemark;
                        }

                        public String getCurrency() {
                            return currency;
                        }

                        public String getEnglishName() {
                            return englishName;
                        }

                        public String getSaleChannel() {
                            return saleChannel;
                        }

                        public String getSaleCompany() {
                            return saleCompany;
                        }

                        public double getPrice() {
                            return price;
                        }

                        public void setPrice(double price) {
                            this.price = price;
                        }

                        public double getSaleMaxPrice() {
                            return saleMaxPrice;
                        }

                        public void setSaleMaxPrice(double saleMaxPrice) {
                            this.saleMaxPrice = saleMaxPrice;
                        }

                        public int getDosage() {
                            return dosage;
                        }

                        public void setDosage(int dosage) {
                            this.dosage = dosage;
                        }

                        public int getCount() {
                            return count;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public int getAddAllow() {
                            return addAllow;
                        }
                    }
                }
            }
        }
    }
}
