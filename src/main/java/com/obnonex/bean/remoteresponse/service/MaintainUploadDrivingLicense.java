package com.obnonex.bean.remoteresponse.service;

import java.io.Serializable;

/**
 * MaintainUploadDrivingLicense
 */
public class MaintainUploadDrivingLicense implements Serializable {
    private String isMatchSalesBuy;

    public String getIsMatchSalesBuy() {
        return isMatchSalesBuy;
    }
}
