package com.oplus.ocs.carlink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Mutable holder for one car's reported state. Every field except carId can be overwritten at any
 * time through its setter. Nothing here synchronizes access, so an instance shared across threads
 * needs coordination by its callers.
 */
public final class CarStatus {
    private String address;
    /**
     * The int code is stored without validation. 0 is both the default and a value a caller can
     * set.
     */
    private int airConditionerStatus;
    /**
     * Air, inside and outside temperatures are kept as Strings exactly as given, while the
     * per-tire temperatures below are floats. Code that compares or formats them must handle both
     * forms.
     */
    private String airTemperature;
    private String airWind;
    /**
     * Set on its own; it is never derived from the four per-door flags, so it can disagree with
     * them.
     */
    private boolean allDoorStatus;
    /**
     * The list reference is kept exactly as passed to the setter and handed back unchanged by the
     * getter. A caller that changes the list afterwards changes what this object reports. It is
     * null until set, and toString then prints "null".
     */
    private List<ControlInstruction> availableControlInstructions;
    /**
     * Float fields start at 0.0 and have no separate "not reported" marker, so a zero reading and
     * a value never set look the same.
     */
    private float batteryEnduranceMileage;
    private float batteryLeftPercent;
    private float batteryVoltage;
    private boolean charging;
    @SerializedName("pos_coordType")
    private String coordinateType;
    private boolean dippedHeadLightStatus;
    private boolean dormerStatus;
    private boolean engineStatus;
    private boolean frontHatchStatus;
    private float fuelStatus;
    /**
     * The field name is spelled "hign", and the JSON key and accessor names follow that spelling.
     * Correcting it would change the key and break data written under the old name.
     */
    private boolean hignBeamStatus;
    private String insideTemperature;
    /**
     * Latitude, longitude and posUpdateTime are Strings stored verbatim, with no parsing or range
     * check. An empty or malformed value is kept as is.
     */
    @SerializedName("pos_lat")
    private String latitude;
    private boolean leftBehindDoorStatus;
    /**
     * The int indicator codes for each tire default to 0 and are stored without validation.
     */
    private int leftBehindTireIndicator;
    /**
     * Tire pressure and temperature are plain floats with no unit or range enforced here.
     */
    private float leftBehindTirePressure;
    private float leftBehindTireTemperature;
    /**
     * Each tire's temperature flag is set on its own; it is never derived from the matching
     * temperature value.
     */
    private boolean leftBehindTireTemperatureStatus;
    private boolean leftBehindWindowStatus;
    private boolean leftFrontDoorStatus;
    private int leftFrontTireIndicator;
    private float leftFrontTirePressure;
    private float leftFrontTireTemperature;
    private boolean leftFrontTireTemperatureStatus;
    private boolean leftFrontWindowStatus;
    private boolean leftTurnLampStatus;
    @SerializedName("pos_lng")
    private String longitude;
    private float oilEnduranceMileage;
    private String outsideTemperature;
    @SerializedName("pos_updateTime")
    private String posUpdateTime;
    private boolean rightBehindDoorStatus;
    private int rightBehindTireIndicator;
    private float rightBehindTirePressure;
    private float rightBehindTireTemperature;
    private boolean rightBehindTireTemperatureStatus;
    private boolean rightBehindWindowStatus;
    private boolean rightFrontDoorStatus;
    private int rightFrontTireIndicator;
    private float rightFrontTirePressure;
    private float rightFrontTireTemperature;
    private boolean rightFrontTireTemperatureStatus;
    private boolean rightFrontWindowStatus;
    private boolean rightTurnLampStatus;
    /**
     * Held separately from batteryEnduranceMileage and oilEnduranceMileage; nothing here adds them
     * up. Setting battery to 100 and oil to 200 leaves this value at whatever was last set, 0.0 on
     * a fresh instance.
     */
    private float totalEnduranceMileage;
    private float totalMileage;
    private boolean trunkStatus;
    /**
     * Starts at 0 and changes only through setTimestamp. This class fixes no unit for it and does
     * not appear in toString.
     */
    private long timestamp;
    /**
     * The JSON key is "isActive", taken from the field name. The accessors are named isActive()
     * and setActive(). The constructor sets it to true; the JVM default would be false.
     */
    private boolean isActive;
    /**
     * Set once by the constructor and never changed afterwards: there is no setter. It can be null
     * if the caller passes null.
     */
    private final String carId;

    /**
     * Defaults set here apply only to objects made with new. The class has no no-arg constructor,
     * so Gson by default builds instances from JSON without running any constructor. Such objects
     * start with isActive false rather than true and timestamp 0, and carId comes from a "carId"
     * key or stays null.
     */
    public CarStatus(String carId) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        // The constructor, every getter and toString also store Exist.enabled into Exist.started
        // as 1 or 0. The setters only call Exist.started() and skip that assignment.
        Exist.started = Exist.enabled ? 1 : 0;
        this.timestamp = 0L;
        this.isActive = true;
        this.carId = carId;
    }

    public final String getAddress() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.address;
    }

    public final int getAirConditionerStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.airConditionerStatus;
    }

    public final String getAirTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.airTemperature;
    }

    public final String getAirWind() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.airWind;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in later reads and in
     * toString.
     */
    public final List<ControlInstruction> getAvailableControlInstructions() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.availableControlInstructions;
    }

    public final float getBatteryEnduranceMileage() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.batteryEnduranceMileage;
    }

    public final float getBatteryLeftPercent() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.batteryLeftPercent;
    }

    public final float getBatteryVoltage() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.batteryVoltage;
    }

    /**
     * Returns the id given at construction. The class itself never changes it.
     */
    public final String getCarId() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.carId;
    }

    public final String getCoordinateType() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.coordinateType;
    }

    public final float getFuelStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.fuelStatus;
    }

    public final String getInsideTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.insideTemperature;
    }

    public final String getLatitude() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.latitude;
    }

    public final int getLeftBehindTireIndicator() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindTireIndicator;
    }

    public final float getLeftBehindTirePressure() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindTirePressure;
    }

    public final float getLeftBehindTireTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindTireTemperature;
    }

    public final int getLeftFrontTireIndicator() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontTireIndicator;
    }

    public final float getLeftFrontTirePressure() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontTirePressure;
    }

    public final float getLeftFrontTireTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontTireTemperature;
    }

    public final String getLongitude() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.longitude;
    }

    public final float getOilEnduranceMileage() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.oilEnduranceMileage;
    }

    public final String getOutsideTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.outsideTemperature;
    }

    public final String getPosUpdateTime() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.posUpdateTime;
    }

    public final int getRightBehindTireIndicator() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindTireIndicator;
    }

    public final float getRightBehindTirePressure() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindTirePressure;
    }

    public final float getRightBehindTireTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindTireTemperature;
    }

    public final int getRightFrontTireIndicator() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontTireIndicator;
    }

    public final float getRightFrontTirePressure() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontTirePressure;
    }

    public final float getRightFrontTireTemperature() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontTireTemperature;
    }

    /**
     * 0 means setTimestamp has not been called, or was last called with 0.
     */
    public final long getTimestamp() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.timestamp;
    }

    public final float getTotalEnduranceMileage() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.totalEnduranceMileage;
    }

    public final float getTotalMileage() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.totalMileage;
    }

    public final boolean isActive() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.isActive;
    }

    public final boolean isAllDoorStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.allDoorStatus;
    }

    public final boolean isCharging() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.charging;
    }

    public final boolean isDippedHeadLightStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.dippedHeadLightStatus;
    }

    public final boolean isDormerStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.dormerStatus;
    }

    public final boolean isEngineStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.engineStatus;
    }

    public final boolean isFrontHatchStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.frontHatchStatus;
    }

    public final boolean isHignBeamStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.hignBeamStatus;
    }

    public final boolean isLeftBehindDoorStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindDoorStatus;
    }

    public final boolean isLeftBehindTireTemperatureStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindTireTemperatureStatus;
    }

    public final boolean isLeftBehindWindowStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftBehindWindowStatus;
    }

    public final boolean isLeftFrontDoorStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontDoorStatus;
    }

    public final boolean isLeftFrontTireTemperatureStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontTireTemperatureStatus;
    }

    public final boolean isLeftFrontWindowStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftFrontWindowStatus;
    }

    public final boolean isLeftTurnLampStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.leftTurnLampStatus;
    }

    public final boolean isRightBehindDoorStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindDoorStatus;
    }

    public final boolean isRightBehindTireTemperatureStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindTireTemperatureStatus;
    }

    public final boolean isRightBehindWindowStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightBehindWindowStatus;
    }

    public final boolean isRightFrontDoorStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontDoorStatus;
    }

    public final boolean isRightFrontTireTemperatureStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontTireTemperatureStatus;
    }

    public final boolean isRightFrontWindowStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightFrontWindowStatus;
    }

    public final boolean isRightTurnLampStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.rightTurnLampStatus;
    }

    public final boolean isTrunkStatus() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.trunkStatus;
    }

    /**
     * Like every setter here, this stores the argument without any check and leaves all other
     * fields untouched.
     */
    public final void setActive(boolean isActive) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.isActive = isActive;
    }

    public final void setAddress(String address) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.address = address;
    }

    public final void setAirConditionerStatus(int airConditionerStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.airConditionerStatus = airConditionerStatus;
    }

    public final void setAirTemperature(String airTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.airTemperature = airTemperature;
    }

    public final void setAirWind(String airWind) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.airWind = airWind;
    }

    public final void setAllDoorStatus(boolean allDoorStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.allDoorStatus = allDoorStatus;
    }

    /**
     * Stores the caller's list itself, not a copy, and accepts null.
     */
    public final void setAvailableControlInstructions(List<ControlInstruction> availableControlInstructions) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.availableControlInstructions = availableControlInstructions;
    }

    public final void setBatteryEnduranceMileage(float batteryEnduranceMileage) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.batteryEnduranceMileage = batteryEnduranceMileage;
    }

    /**
     * No range check: a value such as 150 or -5 is stored as given.
     */
    public final void setBatteryLeftPercent(float batteryLeftPercent) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.batteryLeftPercent = batteryLeftPercent;
    }

    public final void setBatteryVoltage(float batteryVoltage) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.batteryVoltage = batteryVoltage;
    }

    public final void setCharging(boolean charging) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.charging = charging;
    }

    public final void setCoordinateType(String coordinateType) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.coordinateType = coordinateType;
    }

    public final void setDippedHeadLightStatus(boolean dippedHeadLightStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.dippedHeadLightStatus = dippedHeadLightStatus;
    }

    public final void setDormerStatus(boolean dormerStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.dormerStatus = dormerStatus;
    }

    public final void setEngineStatus(boolean engineStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.engineStatus = engineStatus;
    }

    public final void setFrontHatchStatus(boolean frontHatchStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.frontHatchStatus = frontHatchStatus;
    }

    public final void setFuelStatus(float fuelStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.fuelStatus = fuelStatus;
    }

    public final void setHignBeamStatus(boolean hignBeamStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.hignBeamStatus = hignBeamStatus;
    }

    public final void setInsideTemperature(String insideTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.insideTemperature = insideTemperature;
    }

    public final void setLatitude(String latitude) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.latitude = latitude;
    }

    public final void setLeftBehindDoorStatus(boolean leftBehindDoorStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindDoorStatus = leftBehindDoorStatus;
    }

    public final void setLeftBehindTireIndicator(int leftBehindTireIndicator) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindTireIndicator = leftBehindTireIndicator;
    }

    public final void setLeftBehindTirePressure(float leftBehindTirePressure) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindTirePressure = leftBehindTirePressure;
    }

    public final void setLeftBehindTireTemperature(float leftBehindTireTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindTireTemperature = leftBehindTireTemperature;
    }

    public final void setLeftBehindTireTemperatureStatus(boolean leftBehindTireTemperatureStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindTireTemperatureStatus = leftBehindTireTemperatureStatus;
    }

    public final void setLeftBehindWindowStatus(boolean leftBehindWindowStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftBehindWindowStatus = leftBehindWindowStatus;
    }

    public final void setLeftFrontDoorStatus(boolean leftFrontDoorStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontDoorStatus = leftFrontDoorStatus;
    }

    public final void setLeftFrontTireIndicator(int leftFrontTireIndicator) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontTireIndicator = leftFrontTireIndicator;
    }

    public final void setLeftFrontTirePressure(float leftFrontTirePressure) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontTirePressure = leftFrontTirePressure;
    }

    public final void setLeftFrontTireTemperature(float leftFrontTireTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontTireTemperature = leftFrontTireTemperature;
    }

    public final void setLeftFrontTireTemperatureStatus(boolean leftFrontTireTemperatureStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontTireTemperatureStatus = leftFrontTireTemperatureStatus;
    }

    public final void setLeftFrontWindowStatus(boolean leftFrontWindowStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftFrontWindowStatus = leftFrontWindowStatus;
    }

    public final void setLeftTurnLampStatus(boolean leftTurnLampStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.leftTurnLampStatus = leftTurnLampStatus;
    }

    public final void setLongitude(String longitude) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.longitude = longitude;
    }

    public final void setOilEnduranceMileage(float oilEnduranceMileage) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.oilEnduranceMileage = oilEnduranceMileage;
    }

    public final void setOutsideTemperature(String outsideTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.outsideTemperature = outsideTemperature;
    }

    public final void setPosUpdateTime(String posUpdateTime) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.posUpdateTime = posUpdateTime;
    }

    public final void setRightBehindDoorStatus(boolean rightBehindDoorStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindDoorStatus = rightBehindDoorStatus;
    }

    public final void setRightBehindTireIndicator(int rightBehindTireIndicator) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindTireIndicator = rightBehindTireIndicator;
    }

    public final void setRightBehindTirePressure(float rightBehindTirePressure) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindTirePressure = rightBehindTirePressure;
    }

    public final void setRightBehindTireTemperature(float rightBehindTireTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindTireTemperature = rightBehindTireTemperature;
    }

    public final void setRightBehindTireTemperatureStatus(boolean rightBehindTireTemperatureStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindTireTemperatureStatus = rightBehindTireTemperatureStatus;
    }

    public final void setRightBehindWindowStatus(boolean rightBehindWindowStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightBehindWindowStatus = rightBehindWindowStatus;
    }

    public final void setRightFrontDoorStatus(boolean rightFrontDoorStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontDoorStatus = rightFrontDoorStatus;
    }

    public final void setRightFrontTireIndicator(int rightFrontTireIndicator) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontTireIndicator = rightFrontTireIndicator;
    }

    public final void setRightFrontTirePressure(float rightFrontTirePressure) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontTirePressure = rightFrontTirePressure;
    }

    public final void setRightFrontTireTemperature(float rightFrontTireTemperature) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontTireTemperature = rightFrontTireTemperature;
    }

    public final void setRightFrontTireTemperatureStatus(boolean rightFrontTireTemperatureStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontTireTemperatureStatus = rightFrontTireTemperatureStatus;
    }

    public final void setRightFrontWindowStatus(boolean rightFrontWindowStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightFrontWindowStatus = rightFrontWindowStatus;
    }

    public final void setRightTurnLampStatus(boolean rightTurnLampStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.rightTurnLampStatus = rightTurnLampStatus;
    }

    public final void setTimestamp(long timestamp) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.timestamp = timestamp;
    }

    public final void setTotalEnduranceMileage(float totalEnduranceMileage) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.totalEnduranceMileage = totalEnduranceMileage;
    }

    public final void setTotalMileage(float totalMileage) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.totalMileage = totalMileage;
    }

    public final void setTrunkStatus(boolean trunkStatus) {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        this.trunkStatus = trunkStatus;
    }

    /**
     * Output covers most fields, with text fields wrapped in single quotes; a null prints as
     * 'null'. It leaves out address, coordinateType, latitude, longitude and timestamp, and labels
     * charging as "isCharge". A fresh instance made with carId "A1" starts "CarStatus{carId='A1',
     * totalEnduranceMileage=0.0, ...". Anything parsing this text depends on this exact order and
     * these labels.
     */
    @Override
    public final String toString() {
        if (this == null) {
            SDKManagerGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "CarStatus{carId='" + this.carId + "', totalEnduranceMileage=" + this.totalEnduranceMileage + ", batteryEnduranceMileage=" + this.batteryEnduranceMileage + ", oilEnduranceMileage=" + this.oilEnduranceMileage + ", batteryLeftPercent=" + this.batteryLeftPercent + ", outsideTemperature='" + this.outsideTemperature + "', insideTemperature='" + this.insideTemperature + "', airTemperature='" + this.airTemperature + "', airWind='" + this.airWind + "', allDoorStatus=" + this.allDoorStatus + ", leftFrontDoorStatus=" + this.leftFrontDoorStatus + ", rightFrontDoorStatus=" + this.rightFrontDoorStatus + ", leftBehindDoorStatus=" + this.leftBehindDoorStatus + ", rightBehindDoorStatus=" + this.rightBehindDoorStatus + ", leftFrontWindowStatus=" + this.leftFrontWindowStatus + ", rightFrontWindowStatus=" + this.rightFrontWindowStatus + ", leftBehindWindowStatus=" + this.leftBehindWindowStatus + ", rightBehindWindowStatus=" + this.rightBehindWindowStatus + ", engineStatus=" + this.engineStatus + ", dormerStatus=" + this.dormerStatus + ", trunkStatus=" + this.trunkStatus + ", airConditionerStatus=" + this.airConditionerStatus + ", dippedHeadLightStatus=" + this.dippedHeadLightStatus + ", hignBeamStatus=" + this.hignBeamStatus + ", leftTurnLampStatus=" + this.leftTurnLampStatus + ", rightTurnLampStatus=" + this.rightTurnLampStatus + ", frontHatchStatus=" + this.frontHatchStatus + ", totalMileage=" + this.totalMileage + ", fuelStatus=" + this.fuelStatus + ", leftFrontTireIndicator=" + this.leftFrontTireIndicator + ", rightFrontTireIndicator=" + this.rightFrontTireIndicator + ", leftBehindTireIndicator=" + this.leftBehindTireIndicator + ", rightBehindTireIndicator=" + this.rightBehindTireIndicator + ", leftFrontTireTemperatureStatus=" + this.leftFrontTireTemperatureStatus + ", rightFrontTireTemperatureStatus=" + this.rightFrontTireTemperatureStatus + ", leftBehindTireTemperatureStatus=" + this.leftBehindTireTemperatureStatus + ", rightBehindTireTemperatureStatus=" + this.rightBehindTireTemperatureStatus + ", leftFrontTirePressure=" + this.leftFrontTirePressure + ", rightFrontTirePressure=" + this.rightFrontTirePressure + ", leftBehindTirePressure=" + this.leftBehindTirePressure + ", rightBehindTirePressure=" + this.rightBehindTirePressure + ", leftFrontTireTemperature=" + this.leftFrontTireTemperature + ", rightFrontTireTemperature=" + this.rightFrontTireTemperature + ", leftBehindTireTemperature=" + this.leftBehindTireTemperature + ", rightBehindTireTemperature=" + this.rightBehindTireTemperature + ", batteryVoltage=" + this.batteryVoltage + ", posUpdateTime='" + this.posUpdateTime + "', isCharge=" + this.charging + "', isActive=" + this.isActive + "', available instructions" + this.availableControlInstructions + "'}";
    }
}
