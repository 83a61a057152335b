/*
 * Carries a seat-heating command as a vehicle command request: a target seat and a heat level,
 * both plain strings set at construction and changeable through setters.
 */
package com.obnonex.carcontrol.home.bean.request;

import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;

public class HeatSeatRequest extends VehicleCommandRequest {

    /**
     * Suggested target values; the fields accept any string, including null, without checking.
     */
    public static final String TARGET_DRIVER    = "driver";
    public static final String TARGET_PASSENGER = "passenger";

    /**
     * Suggested level values, likewise not enforced by the constructor or setLevel.
     */
    public static final String LEVEL_LOW  = "low";
    public static final String LEVEL_MID  = "mid";
    public static final String LEVEL_HIGH = "high";

    private String target;
    private String level;

    public HeatSeatRequest(String target, String level) {
        this.target = target;
        this.level = level;
    }


    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "HeatSeatRequest{" +
                "target='" + target + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
