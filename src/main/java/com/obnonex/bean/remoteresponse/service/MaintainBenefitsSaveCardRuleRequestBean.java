package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * 保存权益卡服务规则（用户同意）：卡 id、车型、VIN
 */
public class MaintainBenefitsSaveCardRuleRequestBean implements Serializable {
    private String id;
    private String vehicleModel;
    private String vin;

    public MaintainBenefitsSaveCardRuleRequestBean(String id, String vehicleModel, String vin) {
        this.id = id;
        this.vehicleModel = vehicleModel;
        this.vin = vin;
    }
}
