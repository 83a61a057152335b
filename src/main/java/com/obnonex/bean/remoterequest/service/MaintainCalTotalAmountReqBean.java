package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * MaintainCalTotalAmountReqBean
 */
public class MaintainCalTotalAmountReqBean implements Serializable {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
    public String couponServiceCode;
    public String laborCosts;
    public String serviceItems;
}
