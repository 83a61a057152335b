package com.obnonex.appointmaintain.entiy;

import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;

import java.io.Serializable;
import java.util.List;

/**
 * 维保下单信息：车辆（vin、车牌、车系、runType）、里程，已选服务项、总价及其文本
 */
public class MaintainServiceEntiy implements Serializable {
    private String vin;
    private String vehicleNo;
    private String vehicleCode;
    private String runType;
    private String mile;
    private List<MaintainSecondNode> items;
    private double totalPrice;
    private String serviceListStr;
    private String serviceCodeStr;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public List<MaintainSecondNode> getItems() {
        return items;
    }

    public void setItems(List<MaintainSecondNode> items) {
        this.items = items;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getServiceListStr() {
        return serviceListStr;
    }

    public void setServiceListStr(String serviceListStr) {
        this.serviceListStr = serviceListStr;
    }

    public String getServiceCodeStr() {
        return serviceCodeStr;
    }

    public void setServiceCodeStr(String serviceCodeStr) {
        this.serviceCodeStr = serviceCodeStr;
    }
}
