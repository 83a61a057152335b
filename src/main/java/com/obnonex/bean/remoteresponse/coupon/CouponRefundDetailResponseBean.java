package com.obnonex.bean.remoteresponse.coupon;

import com.obnonex.common.model.http.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 退款详情
 */
public class CouponRefundDetailResponseBean extends BaseResponse<CouponRefundDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String refundNo;
        private int status;
        private String refundPrice;
        private String refundPriceUnit;
        private String refundRemark;
        private List<CouponOrderItemsBean> couponOrderItems;

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundPriceUnit() {
            return refundPriceUnit;
        }

        public void setRefundPriceUnit(String refundPriceUnit) {
            this.refundPriceUnit = refundPriceUnit;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

        public List<CouponOrderItemsBean> getCouponOrderItems() {
            return couponOrderItems;
        }

        public void setCouponOrderItems(List<CouponOrderItemsBean> couponOrderItems) {
            this.couponOrderItems = couponOrderItems;
        }

        public static class CouponOrderItemsBean implements Serializable {
            private String couponName;
            private String couponPhoto;
            private String couponPrice;
            private String couponPriceUnit;
            private int couponQuantity;
            private double minUseAmount;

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

        }
    }

}
