package com.obnonex.bean.remoteresponse.service;

import java.util.List;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainDetailResponBean
 */
public class MaintainDetailResponBean extends BaseResponseBean<MaintainDetailResponBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class DealerInfoDtoBean implements Serializable {
            private String ascFullname;
            private String companyAddress;
            private String hotLine;
            private double lat;
            private double lng;

            public String getAscFullname() {
                return ascFullname;
            }

            public String getCompanyAddress() {
                return companyAddress;
            }

            public String getHotLine() {
                return hotLine;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class PadcOrderBean implements Serializable {
            private String getOrderId;
            private int getOrderStatus;
            private String getOrderUid;
            private String sendOrderId;
            private int sendOrderStatus;
            private String sendOrderUid;

            public String getGetOrderId() {
                return getOrderId;
            }

            public int getGetOrderStatus() {
                return getOrderStatus;
            }

            public String getGetOrderUid() {
                return getOrderUid;
            }

            public String getSendOrderId() {
                return sendOrderId;
            }

            public int getSendOrderStatus() {
                return sendOrderStatus;
            }

            public String getSendOrderUid() {
                return sendOrderUid;
            }
        }


        public static class ReservationServiceItemDtosBean implements Serializable {
            private String itemPartName;

            public String getItemPartName() {
                return itemPartName;
            }
            private String partCode;

            public String getPartCode() {
                return partCode;
            }
            private String partCount;

            public String getPartCount() {
                return partCount;
            }
            private String partPicture;

            public String getPartPicture() {
                return partPicture;
            }
            private String partPrice;

            public String getPartPrice() {
                return partPrice;
            }
            private String serviceItemName;

            public String getServiceItemName() {
                return serviceItemName;
            }
        }
        private String actualTotalAmount;

        public String getActualTotalAmount() {
            return actualTotalAmount;
        }
        private String addComment;

        public String getAddComment() {
            return addComment;
        }
        private String asType;

        public String getAsType() {
            return asType;
        }
        private String bookingOrderId;

        public String getBookingOrderId() {
            return bookingOrderId;
        }
        private String couponAmount;

        public String getCouponAmount() {
            return couponAmount;
        }
        private long createDate;

        public long getCreateDate() {
            return createDate;
        }
        private DealerInfoDtoBean dealerInfoDto;

        public DealerInfoDtoBean getDealerInfoDto() {
            return dealerInfoDto;
        }
        private String id;

        public String getId() {
            return id;
        }
        private String laborCost;

        public String getLaborCost() {
            return laborCost;
        }
        private String licenseNo;

        public String getLicenseNo() {
            return licenseNo;
        }
        private String managerName;

        public String getManagerName() {
            return managerName;
        }
        private String managerPhone;

        public String getManagerPhone() {
            return managerPhone;
        }
        private String model;

        public String getModel() {
            return model;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
        private PadcOrderBean padcOrder;

        public PadcOrderBean getPadcOrder() {
            return padcOrder;
        }
        private String partsTotalAmount;

        public String getPartsTotalAmount() {
            return partsTotalAmount;
        }
        private String projectTime;

        public String getProjectTime() {
            return projectTime;
        }
        private String reservationDate;

        public String getReservationDate() {
            return reservationDate;
        }
        private String reservationPeriod;

        public String getReservationPeriod() {
            return reservationPeriod;
        }
        private List<ReservationServiceItemDtosBean> reservationServiceItemDtos;

        public List<ReservationServiceItemDtosBean> getReservationServiceItemDtos() {
            return reservationServiceItemDtos;
        }
        private String tel;

        public String getTel() {
            return tel;
        }
        private String totalAmount;

        public String getTotalAmount() {
            return totalAmount;
        }
        private String uniOrderId;

        public String getUniOrderId() {
            return uniOrderId;
        }
        private String vinNo;

        public String getVinNo() {
            return vinNo;
        }
    }
}
