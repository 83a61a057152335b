package com.obnonex.bean.remoteresponse.pile;

/**
 * <p>电站分时电价：时段、电费、服务费</p>
 */
public class PilePriceResp {

    private String timeInterval;
    private String electricityFee;
    private String serviceFee;

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getElectricityFee() {
        return electricityFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }
}
