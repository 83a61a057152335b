package com.obnonex.carcontrol.home.bean;

/**
 * 空调功能：带目标温度
 */
public class ACCommandInfo extends CommandInfo {
    private final int targetTemperature;

    public ACCommandInfo(int vehicleComponent, String name, int targetTemperature) {
        super(vehicleComponent, name);
        this.targetTemperature = targetTemperature;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }
}
