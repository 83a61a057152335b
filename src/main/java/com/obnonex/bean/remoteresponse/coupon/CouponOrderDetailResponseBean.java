package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券订单详情
 */
public class CouponOrderDetailResponseBean implements Serializable {

    /**
     * 页面之间以 Parcelable 传递（内容按 JSON 写入）
     */
    public static class DataBean implements Serializable, android.os.Parcelable {
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(android.os.Parcel source) {
                return new com.google.gson.Gson().fromJson(source.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(new com.google.gson.Gson().toJson(this));
        }

        private String orderNo;
        private String businessNo;
        private String status;
        private String useStatus;
        private long orderDate;
        private String refundNo;
        private List<CouponOrderItemsBean> couponOrderItems;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getBusinessNo() {
            return businessNo;
        }

        public void setBusinessNo(String businessNo) {
            this.businessNo = businessNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public List<CouponOrderItemsBean> getCouponOrderItems() {
            return couponOrderItems;
        }

        public void setCouponOrderItems(List<CouponOrderItemsBean> couponOrderItems) {
            this.couponOrderItems = couponOrderItems;
        }

        public static class CouponOrderItemsBean implements Serializable {
            private String couponInfoCode;
            private String couponItemInfo;
            private String couponName;
            private String couponPhoto;
            private String couponPrice;
            private String couponPriceUnit;
            private int couponQuantity;
            private double minUseAmount;
            private String refundNo;
            private boolean refundable;

            public String getCouponInfoCode() {
                return couponInfoCode;
            }

            public void setCouponInfoCode(String couponInfoCode) {
                this.couponInfoCode = couponInfoCode;
            }

            public String getCouponItemInfo() {
                return couponItemInfo;
            }

            public void setCouponItemInfo(String couponItemInfo) {
                this.couponItemInfo = couponItemInfo;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponPhoto() {
                return couponPhoto;
            }

            public void setCouponPhoto(String couponPhoto) {
                this.couponPhoto = couponPhoto;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getCouponPriceUnit() {
                return couponPriceUnit;
            }

            public void setCouponPriceUnit(String couponPriceUnit) {
                this.couponPriceUnit = couponPriceUnit;
            }

            public int getCouponQuantity() {
                return couponQuantity;
            }

            public void setCouponQuantity(int couponQuantity) {
                this.couponQuantity = couponQuantity;
            }

            public double getMinUseAmount() {
                return minUseAmount;
            }

            public void setMinUseAmount(double minUseAmount) {
                this.minUseAmount = minUseAmount;
            }

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }

            public boolean isRefundable() {
                return refundable;
            }

            public void setRefundable(boolean refundable) {
                this.refundable = refundable;
            }

        }
    }

}
