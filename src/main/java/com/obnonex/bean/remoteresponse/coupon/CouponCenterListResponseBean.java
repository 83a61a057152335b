package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 领券中心
 */
public class CouponCenterListResponseBean implements Serializable {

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
            private String couponPhoto;
            private String sellingPrice;
            private String sellingPriceUnit;
            private String faceValue;
            private String discountRate;
            private String minUseAmount;
            private String tutaiProductCode;
            private int couponBalance;
            private String code;
            private String message;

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

            public String getCouponPhoto() {
                return couponPhoto;
            }

            public void setCouponPhoto(String couponPhoto) {
                this.couponPhoto = couponPhoto;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(String sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public String getSellingPriceUnit() {
                return sellingPriceUnit;
            }

            public void setSellingPriceUnit(String sellingPriceUnit) {
                this.sellingPriceUnit = sellingPriceUnit;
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

            public String getTutaiProductCode() {
                return tutaiProductCode;
            }

            public void setTutaiProductCode(String tutaiProductCode) {
                this.tutaiProductCode = tutaiProductCode;
            }

            public int getCouponBalance() {
                return couponBalance;
            }

            public void setCouponBalance(int couponBalance) {
                this.couponBalance = couponBalance;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

        }
    }

}
