package com.obnonex.bean.remoteresponse.service;

import java.util.List;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainAttorneyFormResponseBean
 */
public class MaintainAttorneyFormResponseBean extends BaseResponseBean<MaintainAttorneyFormResponseBean.DataBeanX> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {

            public static class TrustOrderAttachedListBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
                private double originalAmount;

                public double getOriginalAmount() {
                    return originalAmount;
                }
            }

            public static class TrustOrderProjectListBean implements Serializable {

                public static class TrustOrderHourListBean implements Serializable {
                    private double discountedAmount;

                    public double getDiscountedAmount() {
                        return discountedAmount;
                    }
                }

                public static class TrustOrderPartListBean implements Serializable {
                    private double discountedAmount;

                    public double getDiscountedAmount() {
                        return discountedAmount;
                    }
                }
                private String isConfirmed;

                public String getIsConfirmed() {
                    return isConfirmed;
                }
                private String name;

                public String getName() {
                    return name;
                }
                private List<TrustOrderHourListBean> trustOrderHourList;

                public List<TrustOrderHourListBean> getTrustOrderHourList() {
                    return trustOrderHourList;
                }
                private List<TrustOrderPartListBean> trustOrderPartList;

                public List<TrustOrderPartListBean> getTrustOrderPartList() {
                    return trustOrderPartList;
                }
            }
            private String dealerAddress;

            public String getDealerAddress() {
                return dealerAddress;
            }
            private String dealerName;

            public String getDealerName() {
                return dealerName;
            }
            private long expectedDeliveryTime;

            public long getExpectedDeliveryTime() {
                return expectedDeliveryTime;
            }
            private String inMileage;

            public String getInMileage() {
                return inMileage;
            }
            private String maintainNo;

            public String getMaintainNo() {
                return maintainNo;
            }
            private String maintainStatus;

            public String getMaintainStatus() {
                return maintainStatus;
            }
            private String orderUrl;

            public String getOrderUrl() {
                return orderUrl;
            }
            private String plateNumber;

            public String getPlateNumber() {
                return plateNumber;
            }
            private String reservationOrderNo;

            public String getReservationOrderNo() {
                return reservationOrderNo;
            }
            private String saName;

            public String getSaName() {
                return saName;
            }
            private List<TrustOrderAttachedListBean> trustOrderAttachedList;

            public List<TrustOrderAttachedListBean> getTrustOrderAttachedList() {
                return trustOrderAttachedList;
            }
            private List<TrustOrderProjectListBean> trustOrderProjectList;

            public List<TrustOrderProjectListBean> getTrustOrderProjectList() {
                return trustOrderProjectList;
            }
            private String vin;

            public String getVin() {
                return vin;
            }
        }
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }
}
