package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainCouponListResponseBean
 */
public class MaintainCouponListResponseBean extends BaseResponseBean<MaintainCouponListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class FindCouponItemCanUseBean implements Serializable {
            private boolean clickedFlag;

            public boolean getClickedFlag() {
                return clickedFlag;
            }
            private String couponName;

            public String getCouponName() {
                return couponName;
            }
            private String couponType;

            public String getCouponType() {
                return couponType;
            }
            private String discountRate;

            public String getDiscountRate() {
                return discountRate;
            }
            private String faceValue;

            public String getFaceValue() {
                return faceValue;
            }
            private String forItem;

            public String getForItem() {
                return forItem;
            }
            private double minUseAmount;

            public double getMinUseAmount() {
                return minUseAmount;
            }
            private String mobileNo;

            public String getMobileNo() {
                return mobileNo;
            }
            private long validFrom;

            public long getValidFrom() {
                return validFrom;
            }
            private long validTo;

            public long getValidTo() {
                return validTo;
            }
            public boolean canUseFlag;
            private String couponCode;

            public String getCouponCode() {
                return couponCode;
            }

            public void setClickedFlag(boolean clickedFlag) {
                this.clickedFlag = clickedFlag;
            }
        }
    }
}
