package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 设置默认车主
 */
public class SetDefaultCarOwnerRequestBean extends BaseRequestBean {
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public SetDefaultCarOwnerRequestBean(String vin) {
        this.vin = vin;
    }

}
