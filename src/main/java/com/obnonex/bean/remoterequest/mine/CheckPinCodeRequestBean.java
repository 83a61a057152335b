package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 校验 PIN 码
 */
public class CheckPinCodeRequestBean extends BaseRequestBean {
    private String vin;
    private String pinCode;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

}
