package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;

/**
 * 优惠券详情
 */
public class CouponItemDetailResponseBean implements Serializable {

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

        private int couponId;
        private String couponName;
        private String couponType;
        private String couponCode;
        private String couponItemInfo;
        private String couponPhoto;
        private String description;
        private String discountRate;
        private String sellingPrice;
        private String sellingPriceUnit;
        private String sellingFrom;
        private String status;
        private int couponBalance;
        private int validDays;
        private long validFrom;
        private long validTo;
        private String tutaiProductCode;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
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

        public String getCouponPhoto() {
            return couponPhoto;
        }

        public void setCouponPhoto(String couponPhoto) {
            this.couponPhoto = couponPhoto;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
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

        public String getSellingFrom() {
            return sellingFrom;
        }

        public void setSellingFrom(String sellingFrom) {
            this.sellingFrom = sellingFrom;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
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

        public String getTutaiProductCode() {
            return tutaiProductCode;
        }

        public void setTutaiProductCode(String tutaiProductCode) {
            this.tutaiProductCode = tutaiProductCode;
        }

    }

}
