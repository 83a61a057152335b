package com.obnonex.bean.message;

/**
 * 哨兵模式告警推送
 */
public class VehicleGuardAlertPushMessageBean extends MessageBaseBean {
    private String vin;

    public String getVin() {
        return vin;
    }
}
