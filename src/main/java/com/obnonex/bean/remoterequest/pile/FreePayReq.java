package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>开通免密支付request实体类</p>
 */
public class FreePayReq extends BaseRequestBean {

    private String vin;

    public FreePayReq(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
