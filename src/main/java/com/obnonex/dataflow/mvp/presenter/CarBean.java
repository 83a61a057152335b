package com.obnonex.dataflow.mvp.presenter;

/**
 * 按 VIN 查到的车辆信息（findVehicleInfo）
 */
public class CarBean {
    private String vin;
    private String model_name;

    public String getVin() {
        return vin;
    }

    public String getModel_name() {
        return model_name;
    }
}
