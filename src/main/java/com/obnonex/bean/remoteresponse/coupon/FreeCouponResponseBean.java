package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;

/**
 * 免费领取优惠券
 */
public class FreeCouponResponseBean implements Serializable {

    public static class DataBean implements Serializable {
        private String result;
        private String data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

}
