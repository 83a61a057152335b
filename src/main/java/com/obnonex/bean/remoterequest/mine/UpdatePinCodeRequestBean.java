package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 修改 PIN 码
 */
public class UpdatePinCodeRequestBean extends BaseRequestBean {
    private String vin;
    private String pinCode;
    private String newPinCode;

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

    public String getNewPinCode() {
        return newPinCode;
    }

    public void setNewPinCode(String newPinCode) {
        this.newPinCode = newPinCode;
    }

}
