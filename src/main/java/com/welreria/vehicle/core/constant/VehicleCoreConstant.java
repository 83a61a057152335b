package com.welreria.vehicle.core.constant;

/**
 * 车辆模块的接口地址、品牌与应用编号
 */
public final class VehicleCoreConstant {

    private VehicleCoreConstant() {
    }

    public static String getApiUrlBase() {
        return "https://mp.carservice.example/app-mp";
    }

    public static String getBrandCode() {
        return "MG";
    }

    public static String getAppId() {
        return "mg_app";
    }
}
