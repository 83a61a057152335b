package com.obnonex.bean.remoteresponse.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数：支付宝订单串，或微信的预支付参数
 */
public class PayAliAndWxParamResponeBean {

    private String aliOutPayInfo;
    private String zeroOrderCode;
    private String appid;
    private String noncestr;
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAliOutPayInfo() {
        return aliOutPayInfo;
    }

    public String getZeroOrderCode() {
        return zeroOrderCode;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
