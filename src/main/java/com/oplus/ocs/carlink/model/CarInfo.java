/*
 * Car record whose id and name are fixed at construction. Every other attribute is a mutable
 * String that stays null until its setter runs. No setter validates or parses its input, so
 * numeric-looking values such as tank capacity remain plain text.
 */
package com.oplus.ocs.carlink.model;

public final class CarInfo {
    private final String carId;
    private final String name;
    private String bluetoothName;
    /**
     * Kept as a String here, unlike the int company id in AppInfo, so the two cannot be compared
     * without conversion.
     */
    private String companyId;
    private String controlType;
    private String engineNumber;
    private String image;
    private String license;
    private String powerType;
    /**
     * Stored as text only; no unit or number format is enforced.
     */
    private String tankCapacity;
    private String typeCode;
    private String typeName;
    private String vin;

    /**
     * Neither argument is checked, so carId or name can be null and will then print as 'null' in
     * toString.
     */
    public CarInfo(String carId, String name) {
        this.carId = carId;
        this.name = name;
    }

    public final String getBluetoothName() {
        return bluetoothName;
    }

    public final String getCarId() {
        return carId;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final String getControlType() {
        return controlType;
    }

    public final String getEngineNumber() {
        return engineNumber;
    }

    public final String getImage() {
        return image;
    }

    public final String getLicense() {
        return license;
    }

    public final String getName() {
        return name;
    }

    public final String getPowerType() {
        return powerType;
    }

    public final String getTankCapacity() {
        return tankCapacity;
    }

    public final String getTypeCode() {
        return typeCode;
    }

    public final String getTypeName() {
        return typeName;
    }

    public final String getVin() {
        return vin;
    }

    public final void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public final void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final void setPowerType(String powerType) {
        this.powerType = powerType;
    }

    public final void setTankCapacity(String tankCapacity) {
        this.tankCapacity = tankCapacity;
    }

    public final void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public final String toString() {
        // Leaves out companyId and controlType, so those two never appear in log output. Unset
        // fields show as the word null inside the quotes, for example typeName='null' before
        // setTypeName runs.
        return "CarInfo{carId='" + carId + "', name='" + name + "', typeName='" + typeName + "', image='" + image + "', typeCode='" + typeCode + "', license='" + license + "', vin='" + vin + "', engineNumber='" + engineNumber + "', tankCapacity='" + tankCapacity + "', bluetoothName='" + bluetoothName + "', powerType='" + powerType + "'}";
    }
}
