package com.obnonex.bean.message;

/**
 * 蓝牙钥匙授权变更推送
 */
public class BlueBoothPushMessageBean extends MessageBaseBean {
    private String vin;
    private String mobile_phone;
    private String valid_start_time;
    private String valid_end_time;
    private int privilege;

    public String getVin() {
        return vin;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getValid_start_time() {
        return valid_start_time;
    }

    public String getValid_end_time() {
        return valid_end_time;
    }

    public int getPrivilege() {
        return privilege;
    }
}
