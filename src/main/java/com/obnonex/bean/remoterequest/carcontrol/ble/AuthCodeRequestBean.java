package com.obnonex.bean.remoterequest.carcontrol.ble;

import java.io.Serializable;

/**
 * 给被授权人发送蓝牙钥匙授权码
 */
public class AuthCodeRequestBean implements Serializable {
    private String vin;
    private String mobile;
    private String captchaId;
    private String neCaptchaValidate;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setNeCaptchaValidate(String neCaptchaValidate) {
        this.neCaptchaValidate = neCaptchaValidate;
    }
}
