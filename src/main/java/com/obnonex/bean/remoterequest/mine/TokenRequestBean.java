package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 按车辆查询（流量汇总）
 */
public class TokenRequestBean extends BaseRequestBean {
    private String vin;

    public TokenRequestBean(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
