package com.obnonex.bean.remoteresponse.order;

import com.google.gson.annotations.SerializedName;
import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 支付参数：支付宝为 pay_redirect_url，微信为 appid 等
 */
public class PayResultResponseBean extends BaseResponseBean<PayResultResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String pay_redirect_url;
        private String zeroOrderCode;
        private String appid;
        private String noncestr;
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getPay_redirect_url() {
            return pay_redirect_url;
        }

        public void setPay_redirect_url(String pay_redirect_url) {
            this.pay_redirect_url = pay_redirect_url;
        }

        public String getZeroOrderCode() {
            return zeroOrderCode;
        }

        public void setZeroOrderCode(String zeroOrderCode) {
            this.zeroOrderCode = zeroOrderCode;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
