package com.obnonex.bean.remoterequest.carcontrol.carinfo;

import java.io.Serializable;

/**
 * 远程车控指令请求参数
 */
public class VehicleCommandRequest implements Serializable {
    private String vin;
    private String auth_type;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }
}
