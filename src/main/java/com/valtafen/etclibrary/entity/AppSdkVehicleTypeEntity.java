package com.valtafen.etclibrary.entity;

/**
 * 车型（可办理的品牌、申报状态）
 */
public class AppSdkVehicleTypeEntity {
    private String id;
    private String vehicleType;
    private String vehicleTypeName;
    private String brand;
    private String brandNames;
    private String declareStatus;
    private String type;
    private String deviceName;

    public String getId() {
        return id;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getName() {
        return vehicleTypeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public String getDeclareStatus() {
        return declareStatus;
    }

    public String getType() {
        return type;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
