package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainCouponListResponseBean
 */
public class MaintainCouponListResponseBean extends BaseResponseBean<MaintainCouponListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class FindCouponItemCanUseBean implements Serializable {
            private String clickedFlag;

            public String getClickedFlag() {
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
            private String minUseAmount;

            public String getMinUseAmount() {
                return minUseAmount;
            }
            private String mobileNo;

            public String getMobileNo() {
                return mobileNo;
            }
            private String validFrom;

            public String getValidFrom() {
                return validFrom;
            }
            private String validTo;

            public String getValidTo() {
                return validTo;
            }
            public String canUseFlag;
        }
    }
}
