package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainAttorneyFormResponseBean
 */
public class MaintainAttorneyFormResponseBean extends BaseResponseBean<Object> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {

            public static class TrustOrderAttachedListBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
                private String originalAmount;

                public String getOriginalAmount() {
                    return originalAmount;
                }
            }

            public static class TrustOrderProjectListBean implements Serializable {

                public static class TrustOrderHourListBean implements Serializable {
                    private String discountedAmount;

                    public String getDiscountedAmount() {
                        return discountedAmount;
                    }
                }

                public static class TrustOrderPartListBean implements Serializable {
                    private String discountedAmount;

                    public String getDiscountedAmount() {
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
                private String trustOrderHourList;

                public String getTrustOrderHourList() {
                    return trustOrderHourList;
                }
                private String trustOrderPartList;

                public String getTrustOrderPartList() {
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
            private String expectedDeliveryTime;

            public String getExpectedDeliveryTime() {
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
            private String trustOrderAttachedList;

            public String getTrustOrderAttachedList() {
                return trustOrderAttachedList;
            }
            private String trustOrderProjectList;

            public String getTrustOrderProjectList() {
                return trustOrderProjectList;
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
