package com.obnonex.carcontrol.home.bean.request;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;

/**
 * 开空调（带温度）请求参数
 */
public class ACTempRequest extends VehicleCommandRequest {
    private String temperature;

    public ACTempRequest(String temperature) {
        this.temperature = temperature;
    }
}
