package com.valtafen.etclibrary.entity;

/**
 * 车辆信息（服务端）
 */
public class AppSdkVehicleEntity {
    private String address;
    private String brand;
    private String carType;
    private String chineseName;
    private String curbWeight;
    private String dimensions;
    private String engineNumber;
    private String fileNumber;
    private String issueDate;
    private String issueOrgan;
    private String loadMass;
    private String model;
    private String ownerCertNo;
    private String ownerCertType;
    private String passengerCount;
    private String registerDate;
    private String registerNumber;
    private String totalMass;
    private String useCharacter;
    private String vehicleId;
    private String vehicleNumber;
    private String vin;

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarType() {
        return carType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public String getDimensions() {
        return dimensions;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssueOrgan() {
        return issueOrgan;
    }

    public String getLoadMass() {
        return loadMass;
    }

    public String getModel() {
        return model;
    }

    public String getOwnerCertNo() {
        return ownerCertNo;
    }

    public String getOwnerCertType() {
        return ownerCertType;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVin() {
        return vin;
    }
}
