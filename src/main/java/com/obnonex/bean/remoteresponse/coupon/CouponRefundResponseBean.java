package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;

/**
 * 申请退款结果：data.refundNo 为退款单号
 */
public class CouponRefundResponseBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        private String refundNo;

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

    }

}
