package com.welreria.mgbase.pay.bean;

/**
 * 支付宝 / 微信支付参数请求（doPayParam）
 */
public class PayAliAndWxParamRequestBean {

    private String payOrderId;
    private String uomOrderId;
    private String productType;
    private String ip;
    private String payGatewayCode;

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setUomOrderId(String uomOrderId) {
        this.uomOrderId = uomOrderId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPayGatewayCode(String payGatewayCode) {
        this.payGatewayCode = payGatewayCode;
    }
}
