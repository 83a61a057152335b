/*
 * Holds one snapshot of a car's reported state: range and mileage, battery and fuel readings,
 * climate settings, door, window, lamp and tire flags and readings, position, and the list of
 * controls currently offered. Each snapshot is tied to a car id that is fixed when it is created.
 * Four position fields are read from and written to JSON under the keys pos_lat, pos_lng,
 * pos_coordType and pos_updateTime through Gson's SerializedName; the other fields carry no such
 * annotation. Callers fill the object through setters and read it through getters. No method
 * derives one field from another, so each value is only what was last set.
 */
package com.oplus.ocs.carlink.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only constructor takes carId, so there is no no-argument constructor. Apart from timestamp
 * and isActive, which the constructor sets, every field starts at the Java default (0, false or
 * null) until its setter runs.
 */
public final class CarStatus {
    /**
     * Fields without SerializedName are matched by Gson using this Java name under its default
     * naming, so renaming one changes the JSON it reads and writes. address is not among the pos_
     * keys and is left out of toString.
     */
    private String address;
    /**
     * Kept as an int rather than a flag, so it can hold more than two states. The class places no
     * range on it, and it reads 0 until set.
     */
    private int airConditionerStatus;
    private String airTemperature;
    private String airWind;
    /**
     * Stored separately from the four per-door flags below. Nothing here recomputes it from them,
     * so the two can disagree if only one side is set.
     */
    private boolean allDoorStatus;
    /**
     * Null until setAvailableControlInstructions is called, in which case toString prints the word
     * null for it.
     */
    private List<ControlInstruction> availableControlInstructions;
    /**
     * Mileage, battery and fuel readings are plain floats with no unit conversion or range check.
     * An unset reading returns 0.0f, which looks the same as a real zero.
     */
    private float batteryEnduranceMileage;
    private float batteryLeftPercent;
    private float batteryVoltage;
    private boolean charging;
    /**
     * Gson reads and writes this field under the JSON key pos_coordType, not under its Java name.
     * Renaming the field keeps the wire format, but changing the annotation alters it.
     */
    @SerializedName("pos_coordType")
    private String coordinateType;
    private boolean dippedHeadLightStatus;
    private boolean dormerStatus;
    private boolean engineStatus;
    private boolean frontHatchStatus;
    private float fuelStatus;
    private boolean hignBeamStatus;
    /**
     * Temperatures, like the air settings above, are kept as strings, so no parsing or unit
     * handling happens in this class.
     */
    private String insideTemperature;
    /**
     * Coordinates come in and go out as strings under pos_lat and pos_lng, with no numeric parsing
     * here. Both are left out of toString.
     */
    @SerializedName("pos_lat")
    private String latitude;
    private boolean leftBehindDoorStatus;
    /**
     * Each wheel position (left or right, front or behind) has an int indicator, a float pressure,
     * a float temperature and a boolean temperature status. The four sets are separate fields with
     * parallel accessors, so adding a reading means touching all four sets and toString.
     */
    private int leftBehindTireIndicator;
    private float leftBehindTirePressure;
    private float leftBehindTireTemperature;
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
    /**
     * Kept as text under pos_updateTime and separate from the long timestamp field. No method ties
     * the two together.
     */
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
    private float totalEnduranceMileage;
    private float totalMileage;
    private boolean trunkStatus;
    /**
     * Starts at 0 from the constructor, and it stays 0 until setTimestamp runs. Not included in
     * toString.
     */
    private long timestamp;
    /**
     * Set to true in the constructor, unlike the other booleans here, which start false. setActive
     * is the only method that changes it.
     */
    private boolean isActive;
    /**
     * Final and without a setter, so the id given to the constructor stays fixed for the life of
     * the instance. The constructor does not check it for null.
     */
    private final String carId;

    /**
     * Sets only the fields with a defined start. The explicit 0L for timestamp matches the Java
     * default for long, while isActive is the one field given a non-default start.
     */
    public CarStatus(String carId) {
        this.timestamp = 0L;
        this.isActive = true;
        this.carId = carId;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getAirConditionerStatus() {
        return this.airConditionerStatus;
    }

    public final String getAirTemperature() {
        return this.airTemperature;
    }

    public final String getAirWind() {
        return this.airWind;
    }

    /**
     * Returns the same list object that was passed to the setter, not a copy. Changes a caller
     * makes to that list therefore show up here and in toString.
     */
    public final List<ControlInstruction> getAvailableControlInstructions() {
        return this.availableControlInstructions;
    }

    /**
     * Returns 0.0f until the matching setter runs. The same holds for every float getter in this
     * class.
     */
    public final float getBatteryEnduranceMileage() {
        return this.batteryEnduranceMileage;
    }

    public final float getBatteryLeftPercent() {
        return this.batteryLeftPercent;
    }

    public final float getBatteryVoltage() {
        return this.batteryVoltage;
    }

    /**
     * The only accessor for the id; it returns exactly what the constructor received, null
     * included.
     */
    public final String getCarId() {
        return this.carId;
    }

    public final String getCoordinateType() {
        return this.coordinateType;
    }

    public final float getFuelStatus() {
        return this.fuelStatus;
    }

    public final String getInsideTemperature() {
        return this.insideTemperature;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final int getLeftBehindTireIndicator() {
        return this.leftBehindTireIndicator;
    }

    public final float getLeftBehindTirePressure() {
        return this.leftBehindTirePressure;
    }

    public final float getLeftBehindTireTemperature() {
        return this.leftBehindTireTemperature;
    }

    public final int getLeftFrontTireIndicator() {
        return this.leftFrontTireIndicator;
    }

    public final float getLeftFrontTirePressure() {
        return this.leftFrontTirePressure;
    }

    public final float getLeftFrontTireTemperature() {
        return this.leftFrontTireTemperature;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final float getOilEnduranceMileage() {
        return this.oilEnduranceMileage;
    }

    public final String getOutsideTemperature() {
        return this.outsideTemperature;
    }

    public final String getPosUpdateTime() {
        return this.posUpdateTime;
    }

    public final int getRightBehindTireIndicator() {
        return this.rightBehindTireIndicator;
    }

    public final float getRightBehindTirePressure() {
        return this.rightBehindTirePressure;
    }

    public final float getRightBehindTireTemperature() {
        return this.rightBehindTireTemperature;
    }

    public final int getRightFrontTireIndicator() {
        return this.rightFrontTireIndicator;
    }

    public final float getRightFrontTirePressure() {
        return this.rightFrontTirePressure;
    }

    public final float getRightFrontTireTemperature() {
        return this.rightFrontTireTemperature;
    }

    /**
     * Returns 0 for an instance whose timestamp was never set.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final float getTotalEnduranceMileage() {
        return this.totalEnduranceMileage;
    }

    public final float getTotalMileage() {
        return this.totalMileage;
    }

    /**
     * Named isActive rather than isIsActive. Its writer is setActive, not setIsActive, which
     * matters to anything that pairs accessors by name.
     */
    public final boolean isActive() {
        return this.isActive;
    }

    /**
     * Reports only the stored aggregate flag and does not inspect the four per-door flags.
     */
    public final boolean isAllDoorStatus() {
        return this.allDoorStatus;
    }

    public final boolean isCharging() {
        return this.charging;
    }

    public final boolean isDippedHeadLightStatus() {
        return this.dippedHeadLightStatus;
    }

    public final boolean isDormerStatus() {
        return this.dormerStatus;
    }

    public final boolean isEngineStatus() {
        return this.engineStatus;
    }

    public final boolean isFrontHatchStatus() {
        return this.frontHatchStatus;
    }

    /**
     * The getter, setter and toString label all use the spelling hignBeamStatus, so code that
     * looks it up by name must match that spelling.
     */
    public final boolean isHignBeamStatus() {
        return this.hignBeamStatus;
    }

    public final boolean isLeftBehindDoorStatus() {
        return this.leftBehindDoorStatus;
    }

    public final boolean isLeftBehindTireTemperatureStatus() {
        return this.leftBehindTireTemperatureStatus;
    }

    public final boolean isLeftBehindWindowStatus() {
        return this.leftBehindWindowStatus;
    }

    public final boolean isLeftFrontDoorStatus() {
        return this.leftFrontDoorStatus;
    }

    public final boolean isLeftFrontTireTemperatureStatus() {
        return this.leftFrontTireTemperatureStatus;
    }

    public final boolean isLeftFrontWindowStatus() {
        return this.leftFrontWindowStatus;
    }

    public final boolean isLeftTurnLampStatus() {
        return this.leftTurnLampStatus;
    }

    public final boolean isRightBehindDoorStatus() {
        return this.rightBehindDoorStatus;
    }

    public final boolean isRightBehindTireTemperatureStatus() {
        return this.rightBehindTireTemperatureStatus;
    }

    public final boolean isRightBehindWindowStatus() {
        return this.rightBehindWindowStatus;
    }

    public final boolean isRightFrontDoorStatus() {
        return this.rightFrontDoorStatus;
    }

    public final boolean isRightFrontTireTemperatureStatus() {
        return this.rightFrontTireTemperatureStatus;
    }

    public final boolean isRightFrontWindowStatus() {
        return this.rightFrontWindowStatus;
    }

    public final boolean isRightTurnLampStatus() {
        return this.rightTurnLampStatus;
    }

    public final boolean isTrunkStatus() {
        return this.trunkStatus;
    }

    /**
     * Flips the flag the constructor set to true. Nothing else in the class reads it except
     * isActive and toString.
     */
    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAirConditionerStatus(int airConditionerStatus) {
        this.airConditionerStatus = airConditionerStatus;
    }

    public final void setAirTemperature(String airTemperature) {
        this.airTemperature = airTemperature;
    }

    public final void setAirWind(String airWind) {
        this.airWind = airWind;
    }

    public final void setAllDoorStatus(boolean allDoorStatus) {
        this.allDoorStatus = allDoorStatus;
    }

    /**
     * Stores the reference as given, null or empty included, with no validation or copying.
     */
    public final void setAvailableControlInstructions(List<ControlInstruction> availableControlInstructions) {
        this.availableControlInstructions = availableControlInstructions;
    }

    public final void setBatteryEnduranceMileage(float batteryEnduranceMileage) {
        this.batteryEnduranceMileage = batteryEnduranceMileage;
    }

    public final void setBatteryLeftPercent(float batteryLeftPercent) {
        this.batteryLeftPercent = batteryLeftPercent;
    }

    public final void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public final void setCharging(boolean charging) {
        this.charging = charging;
    }

    public final void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public final void setDippedHeadLightStatus(boolean dippedHeadLightStatus) {
        this.dippedHeadLightStatus = dippedHeadLightStatus;
    }

    public final void setDormerStatus(boolean dormerStatus) {
        this.dormerStatus = dormerStatus;
    }

    public final void setEngineStatus(boolean engineStatus) {
        this.engineStatus = engineStatus;
    }

    public final void setFrontHatchStatus(boolean frontHatchStatus) {
        this.frontHatchStatus = frontHatchStatus;
    }

    /**
     * Accepts any float, including negatives or NaN. No clamping or unit conversion happens here.
     */
    public final void setFuelStatus(float fuelStatus) {
        this.fuelStatus = fuelStatus;
    }

    public final void setHignBeamStatus(boolean hignBeamStatus) {
        this.hignBeamStatus = hignBeamStatus;
    }

    public final void setInsideTemperature(String insideTemperature) {
        this.insideTemperature = insideTemperature;
    }

    /**
     * Takes the coordinate as text with no format check. The value set here is what Gson writes
     * under pos_lat.
     */
    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLeftBehindDoorStatus(boolean leftBehindDoorStatus) {
        this.leftBehindDoorStatus = leftBehindDoorStatus;
    }

    public final void setLeftBehindTireIndicator(int leftBehindTireIndicator) {
        this.leftBehindTireIndicator = leftBehindTireIndicator;
    }

    public final void setLeftBehindTirePressure(float leftBehindTirePressure) {
        this.leftBehindTirePressure = leftBehindTirePressure;
    }

    public final void setLeftBehindTireTemperature(float leftBehindTireTemperature) {
        this.leftBehindTireTemperature = leftBehindTireTemperature;
    }

    public final void setLeftBehindTireTemperatureStatus(boolean leftBehindTireTemperatureStatus) {
        this.leftBehindTireTemperatureStatus = leftBehindTireTemperatureStatus;
    }

    public final void setLeftBehindWindowStatus(boolean leftBehindWindowStatus) {
        this.leftBehindWindowStatus = leftBehindWindowStatus;
    }

    public final void setLeftFrontDoorStatus(boolean leftFrontDoorStatus) {
        this.leftFrontDoorStatus = leftFrontDoorStatus;
    }

    public final void setLeftFrontTireIndicator(int leftFrontTireIndicator) {
        this.leftFrontTireIndicator = leftFrontTireIndicator;
    }

    public final void setLeftFrontTirePressure(float leftFrontTirePressure) {
        this.leftFrontTirePressure = leftFrontTirePressure;
    }

    public final void setLeftFrontTireTemperature(float leftFrontTireTemperature) {
        this.leftFrontTireTemperature = leftFrontTireTemperature;
    }

    public final void setLeftFrontTireTemperatureStatus(boolean leftFrontTireTemperatureStatus) {
        this.leftFrontTireTemperatureStatus = leftFrontTireTemperatureStatus;
    }

    public final void setLeftFrontWindowStatus(boolean leftFrontWindowStatus) {
        this.leftFrontWindowStatus = leftFrontWindowStatus;
    }

    public final void setLeftTurnLampStatus(boolean leftTurnLampStatus) {
        this.leftTurnLampStatus = leftTurnLampStatus;
    }

    /**
     * Same as setLatitude: the stored text is what Gson writes under pos_lng.
     */
    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setOilEnduranceMileage(float oilEnduranceMileage) {
        this.oilEnduranceMileage = oilEnduranceMileage;
    }

    public final void setOutsideTemperature(String outsideTemperature) {
        this.outsideTemperature = outsideTemperature;
    }

    /**
     * Stored as a plain string. This does not touch the long timestamp field.
     */
    public final void setPosUpdateTime(String posUpdateTime) {
        this.posUpdateTime = posUpdateTime;
    }

    public final void setRightBehindDoorStatus(boolean rightBehindDoorStatus) {
        this.rightBehindDoorStatus = rightBehindDoorStatus;
    }

    public final void setRightBehindTireIndicator(int rightBehindTireIndicator) {
        this.rightBehindTireIndicator = rightBehindTireIndicator;
    }

    public final void setRightBehindTirePressure(float rightBehindTirePressure) {
        this.rightBehindTirePressure = rightBehindTirePressure;
    }

    public final void setRightBehindTireTemperature(float rightBehindTireTemperature) {
        this.rightBehindTireTemperature = rightBehindTireTemperature;
    }

    public final void setRightBehindTireTemperatureStatus(boolean rightBehindTireTemperatureStatus) {
        this.rightBehindTireTemperatureStatus = rightBehindTireTemperatureStatus;
    }

    public final void setRightBehindWindowStatus(boolean rightBehindWindowStatus) {
        this.rightBehindWindowStatus = rightBehindWindowStatus;
    }

    public final void setRightFrontDoorStatus(boolean rightFrontDoorStatus) {
        this.rightFrontDoorStatus = rightFrontDoorStatus;
    }

    public final void setRightFrontTireIndicator(int rightFrontTireIndicator) {
        this.rightFrontTireIndicator = rightFrontTireIndicator;
    }

    public final void setRightFrontTirePressure(float rightFrontTirePressure) {
        this.rightFrontTirePressure = rightFrontTirePressure;
    }

    public final void setRightFrontTireTemperature(float rightFrontTireTemperature) {
        this.rightFrontTireTemperature = rightFrontTireTemperature;
    }

    public final void setRightFrontTireTemperatureStatus(boolean rightFrontTireTemperatureStatus) {
        this.rightFrontTireTemperatureStatus = rightFrontTireTemperatureStatus;
    }

    public final void setRightFrontWindowStatus(boolean rightFrontWindowStatus) {
        this.rightFrontWindowStatus = rightFrontWindowStatus;
    }

    public final void setRightTurnLampStatus(boolean rightTurnLampStatus) {
        this.rightTurnLampStatus = rightTurnLampStatus;
    }

    /**
     * The only writer of timestamp after construction. Any long is accepted, including 0, which is
     * also the starting value.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTotalEnduranceMileage(float totalEnduranceMileage) {
        this.totalEnduranceMileage = totalEnduranceMileage;
    }

    /**
     * Accepts any float with no check against the mileage or endurance fields.
     */
    public final void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * Like the other flag setters, it only stores the value and does not update allDoorStatus or
     * any related flag.
     */
    public final void setTrunkStatus(boolean trunkStatus) {
        this.trunkStatus = trunkStatus;
    }

    /**
     * Builds one line of name=value pairs in a fixed order that differs from the order of field
     * declarations. address, coordinateType, latitude, longitude and timestamp are left out, and
     * charging appears under the label isCharge.
     */
    @Override
    public final String toString() {
        // String fields are wrapped in single quotes, and numbers and flags are not. A null string
        // prints as 'null'; for example, an unset outsideTemperature shows as
        // outsideTemperature='null'. The instruction list is appended through the list's own
        // toString after the label "available instructions".
        return "CarStatus{carId='" + this.carId + "', totalEnduranceMileage=" + this.totalEnduranceMileage + ", batteryEnduranceMileage=" + this.batteryEnduranceMileage + ", oilEnduranceMileage=" + this.oilEnduranceMileage + ", batteryLeftPercent=" + this.batteryLeftPercent + ", outsideTemperature='" + this.outsideTemperature + "', insideTemperature='" + this.insideTemperature + "', airTemperature='" + this.airTemperature + "', airWind='" + this.airWind + "', allDoorStatus=" + this.allDoorStatus + ", leftFrontDoorStatus=" + this.leftFrontDoorStatus + ", rightFrontDoorStatus=" + this.rightFrontDoorStatus + ", leftBehindDoorStatus=" + this.leftBehindDoorStatus + ", rightBehindDoorStatus=" + this.rightBehindDoorStatus + ", leftFrontWindowStatus=" + this.leftFrontWindowStatus + ", rightFrontWindowStatus=" + this.rightFrontWindowStatus + ", leftBehindWindowStatus=" + this.leftBehindWindowStatus + ", rightBehindWindowStatus=" + this.rightBehindWindowStatus + ", engineStatus=" + this.engineStatus + ", dormerStatus=" + this.dormerStatus + ", trunkStatus=" + this.trunkStatus + ", airConditionerStatus=" + this.airConditionerStatus + ", dippedHeadLightStatus=" + this.dippedHeadLightStatus + ", hignBeamStatus=" + this.hignBeamStatus + ", leftTurnLampStatus=" + this.leftTurnLampStatus + ", rightTurnLampStatus=" + this.rightTurnLampStatus + ", frontHatchStatus=" + this.frontHatchStatus + ", totalMileage=" + this.totalMileage + ", fuelStatus=" + this.fuelStatus + ", leftFrontTireIndicator=" + this.leftFrontTireIndicator + ", rightFrontTireIndicator=" + this.rightFrontTireIndicator + ", leftBehindTireIndicator=" + this.leftBehindTireIndicator + ", rightBehindTireIndicator=" + this.rightBehindTireIndicator + ", leftFrontTireTemperatureStatus=" + this.leftFrontTireTemperatureStatus + ", rightFrontTireTemperatureStatus=" + this.rightFrontTireTemperatureStatus + ", leftBehindTireTemperatureStatus=" + this.leftBehindTireTemperatureStatus + ", rightBehindTireTemperatureStatus=" + this.rightBehindTireTemperatureStatus + ", leftFrontTirePressure=" + this.leftFrontTirePressure + ", rightFrontTirePressure=" + this.rightFrontTirePressure + ", leftBehindTirePressure=" + this.leftBehindTirePressure + ", rightBehindTirePressure=" + this.rightBehindTirePressure + ", leftFrontTireTemperature=" + this.leftFrontTireTemperature + ", rightFrontTireTemperature=" + this.rightFrontTireTemperature + ", leftBehindTireTemperature=" + this.leftBehindTireTemperature + ", rightBehindTireTemperature=" + this.rightBehindTireTemperature + ", batteryVoltage=" + this.batteryVoltage + ", posUpdateTime='" + this.posUpdateTime + "', isCharge=" + this.charging + "', isActive=" + this.isActive + "', available instructions" + this.availableControlInstructions + "'}";
    }
}
