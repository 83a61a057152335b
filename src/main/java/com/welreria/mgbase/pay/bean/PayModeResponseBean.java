package com.welreria.mgbase.pay.bean;

/**
 * 支付网关返回的支付方式
 */
public class PayModeResponseBean {

    private String gateWayName;
    private String gateWayCode;

    public String getGateWayName() {
        return gateWayName;
    }

    public String getGateWayCode() {
        return gateWayCode;
    }
}
