package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * UpdMaintainRecordReq
 */
public class UpdMaintainRecordReq implements Serializable {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
    private String mileage;

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    private String serviceCost;

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }
    private String serviceTime;

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
    private String serviceItems;

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }
}
