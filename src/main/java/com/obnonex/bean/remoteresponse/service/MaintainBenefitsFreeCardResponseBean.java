package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 保养权益卡：code（200 成功），data 为券码、状态、说明、提示、经销商信息、下次保养里程
 */
public class MaintainBenefitsFreeCardResponseBean extends BaseResponseBean<MaintainBenefitsFreeCardResponseBean.DataBeanX> {

    /** Fields public: the presenter re-reads the response with fastjson, which sets no private field. */
    public static class DataBeanX implements Serializable {
        public String code;
        public DataBean data;

        public String getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean implements Serializable {
        public String couponCardInstructions;
        public String couponCardTips;
        public String couponCode;
        public int couponState;
        public String dealerMsg;
        public String nextTimeMileage;

        public String getCouponCardInstructions() {
            return couponCardInstructions;
        }

        public String getCouponCardTips() {
            return couponCardTips;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public int getCouponState() {
            return couponState;
        }

        public String getDealerMsg() {
            return dealerMsg;
        }

        public String getNextTimeMileage() {
            return nextTimeMileage;
        }
    }
}
