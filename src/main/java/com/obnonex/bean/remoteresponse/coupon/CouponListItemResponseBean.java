package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券列表
 */
public class CouponListItemResponseBean implements Serializable {

    public static class DataBean implements Serializable {
        private int total;
        private List<ResultBean> result;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String couponId;
            private String couponName;
            private String couponType;
            private String status;
            private String faceValue;
            private String discountRate;
            private String minUseAmount;
            private long validFrom;
            private long validTo;
            private String platForm;
            private String online;
            private String businessType;
            private String couponCode;
            private String couponItemInfo;
            public String businessSort;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(String faceValue) {
                this.faceValue = faceValue;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(String discountRate) {
                this.discountRate = discountRate;
            }

            public String getMinUseAmount() {
                return minUseAmount;
            }

            public void setMinUseAmount(String minUseAmount) {
                this.minUseAmount = minUseAmount;
            }

            public long getValidFrom() {
                return validFrom;
            }

            public void setValidFrom(long validFrom) {
                this.validFrom = validFrom;
            }

            public long getValidTo() {
                return validTo;
            }

            public void setValidTo(long validTo) {
                this.validTo = validTo;
            }

            public String getPlatForm() {
                return platForm;
            }

            public void setPlatForm(String platForm) {
                this.platForm = platForm;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getCouponItemInfo() {
                return couponItemInfo;
            }

            public void setCouponItemInfo(String couponItemInfo) {
                this.couponItemInfo = couponItemInfo;
            }

            public String getBusinessSort() {
                return businessSort;
            }

            public void setBusinessSort(String businessSort) {
                this.businessSort = businessSort;
            }

        }
    }

}
