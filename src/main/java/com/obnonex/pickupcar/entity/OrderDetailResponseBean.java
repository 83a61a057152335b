package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 接送车订单详情
 */
public class OrderDetailResponseBean extends BaseObjResponse<OrderDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getDataX() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            private String statusTitle;
            private String statusContent;
            private String uoId;
            private String vin;
            private String carNo;
            private String username;
            private String mobile;
            private String payId;
            private String maintenanceId;
            private String maintenanceTime;
            private String dealerName;
            private String dealerAddress;
            private String dealerTel;
            private String dealerUser;
            private String dealerPhone;
            private double totalMoney;
            private double totalDiscount;
            private double finalMoney;
            private TakeInfoBean takeInfo;
            private TakeInfoBean sendInfo;
            private DriverInfoBean driverInfo;

            public String getStatusTitle() {
                return statusTitle;
            }

            public String getStatusContent() {
                return statusContent;
            }

            public String getUoId() {
                return uoId;
            }

            public String getVin() {
                return vin;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getUsername() {
                return username;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPayId() {
                return payId;
            }

            public String getMaintenanceId() {
                return maintenanceId;
            }

            public String getMaintenanceTime() {
                return maintenanceTime;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getDealerAddress() {
                return dealerAddress;
            }

            public String getDealerTel() {
                return dealerTel;
            }

            public String getDealerUser() {
                return dealerUser;
            }

            public String getDealerPhone() {
                return dealerPhone;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public double getTotalDiscount() {
                return totalDiscount;
            }

            public double getFinalMoney() {
                return finalMoney;
            }

            public TakeInfoBean getTakeInfo() {
                return takeInfo;
            }

            public TakeInfoBean getSendInfo() {
                return sendInfo;
            }

            public DriverInfoBean getDriverInfo() {
                return driverInfo;
            }

            /**
             * 取车（takeInfo）或送车（sendInfo）单
             */
            public static class TakeInfoBean implements Serializable {
                private String id;
                private String addressName;
                private long addressTime;
                private long addressStartTime;
                private long orderTime;
                private int status;
                private String edStatus;
                private String refundId;
                private String refundStatus;

                public String getId() {
                    return id;
                }

                public String getAddressName() {
                    return addressName;
                }

                public long getAddressTime() {
                    return addressTime;
                }

                public long getAddressStartTime() {
                    return addressStartTime;
                }

                public long getOrderTime() {
                    return orderTime;
                }

                public int getStatus() {
                    return status;
                }

                public String getEdStatus() {
                    return edStatus;
                }

                public String getRefundId() {
                    return refundId;
                }

                public String getRefundStatus() {
                    return refundStatus;
                }
            }

            public static class DriverInfoBean implements Serializable {
                private String driverPhone;

                public String getDriverPhone() {
                    return driverPhone;
                }
            }
        }
    }
}
