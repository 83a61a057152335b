package com.obnonex.bean.remoterequest.mine;

import java.io.Serializable;

/**
 * 授权、修改、禁用、启用、删除蓝牙钥匙的请求
 */
public class ManageBluetoothKeyRequestBean implements Serializable {
    private String vin;
    private String mobile;
    private String auth_type;
    private String auth_code;
    private String key_reference;
    private String key_privilege;
    private String key_start_time;
    private String key_end_time;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setKey_reference(String key_reference) {
        this.key_reference = key_reference;
    }

    public void setKey_privilege(String key_privilege) {
        this.key_privilege = key_privilege;
    }

    public void setKey_start_time(String key_start_time) {
        this.key_start_time = key_start_time;
    }

    public void setKey_end_time(String key_end_time) {
        this.key_end_time = key_end_time;
    }
}
