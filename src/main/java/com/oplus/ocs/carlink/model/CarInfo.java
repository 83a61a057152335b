package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Only carId and name are required and final. Every other attribute is a String that stays null
 * until its setter runs. Both the class and its methods are final, so nothing can override these
 * accessors.
 */
public final class CarInfo {
    private final String carId;
    private final String name;
    private String bluetoothName;
    /**
     * Kept as a String here, while AppInfo keeps its companyId as an int. Moving a value between
     * the two needs an explicit conversion.
     */
    private String companyId;
    private String controlType;
    private String engineNumber;
    private String image;
    private String license;
    /**
     * Numeric-looking attributes such as tankCapacity are stored as plain Strings. No parsing or
     * unit is applied in this class.
     */
    private String powerType;
    private String tankCapacity;
    private String typeCode;
    private String typeName;
    private String vin;

    public CarInfo(String carId, String name) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.carId = carId;
        this.name = name;
    }

    public final String getBluetoothName() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bluetoothName;
    }

    public final String getCarId() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return carId;
    }

    public final String getCompanyId() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return companyId;
    }

    public final String getControlType() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return controlType;
    }

    public final String getEngineNumber() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return engineNumber;
    }

    public final String getImage() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return image;
    }

    public final String getLicense() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return license;
    }

    public final String getName() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public final String getPowerType() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return powerType;
    }

    public final String getTankCapacity() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tankCapacity;
    }

    public final String getTypeCode() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return typeCode;
    }

    public final String getTypeName() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return typeName;
    }

    public final String getVin() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return vin;
    }

    public final void setBluetoothName(String bluetoothName) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.bluetoothName = bluetoothName;
    }

    public final void setCompanyId(String companyId) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.companyId = companyId;
    }

    public final void setControlType(String controlType) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.controlType = controlType;
    }

    public final void setEngineNumber(String engineNumber) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.engineNumber = engineNumber;
    }

    public final void setImage(String image) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.image = image;
    }

    public final void setLicense(String license) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.license = license;
    }

    public final void setPowerType(String powerType) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.powerType = powerType;
    }

    public final void setTankCapacity(String tankCapacity) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.tankCapacity = tankCapacity;
    }

    public final void setTypeCode(String typeCode) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.typeCode = typeCode;
    }

    public final void setTypeName(String typeName) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.typeName = typeName;
    }

    public final void setVin(String vin) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.vin = vin;
    }

    /**
     * companyId and controlType are left out of this output, so they never show up when the object
     * is logged.
     */
    @Override
    public final String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CarInfo{carId='" + carId + "', name='" + name + "', typeName='" + typeName + "', image='" + image + "', typeCode='" + typeCode + "', license='" + license + "', vin='" + vin + "', engineNumber='" + engineNumber + "', tankCapacity='" + tankCapacity + "', bluetoothName='" + bluetoothName + "', powerType='" + powerType + "'}";
    }
}
