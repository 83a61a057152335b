package com.obnonex.appointmaintain.entiy;

import java.io.Serializable;

/**
 * MaintainServiceEntiy
 */
public class MaintainServiceEntiy implements Serializable {
    private String items;

    public String getItems() {
        return items;
    }
    private String mile;

    public String getMile() {
        return mile;
    }
    private String runType;

    public String getRunType() {
        return runType;
    }
    private String serviceCodeStr;

    public String getServiceCodeStr() {
        return serviceCodeStr;
    }
    private String serviceListStr;

    public String getServiceListStr() {
        return serviceListStr;
    }
    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }
    private String vehicleCode;

    public String getVehicleCode() {
        return vehicleCode;
    }
    private String vehicleNo;

    public String getVehicleNo() {
        return vehicleNo;
    }
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public void setServiceCodeStr(String serviceCodeStr) {
        this.serviceCodeStr = serviceCodeStr;
    }

    public void setServiceListStr(String serviceListStr) {
        this.serviceListStr = serviceListStr;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setItems(List<MaintainSecondNode> items) {
        this.items = items;
    }

    public static class MaintainSecondNode implements java.io.Serializable {
    }
}
