package com.obnonex.carcontrol.home.bean;

import java.io.Serializable;

/**
 * 车控列表中的一个功能
 */
public class CommandInfo implements Serializable {
    private final int vehicleComponent;
    private final String name;
    private boolean canUsed = true;

    public CommandInfo(int vehicleComponent, String name) {
        this.vehicleComponent = vehicleComponent;
        this.name = name;
    }

    public int getVehicleComponent() {
        return vehicleComponent;
    }

    public String getName() {
        return name;
    }

    public boolean isCanUsed() {
        return canUsed;
    }

    public void setCanUsed(boolean canUsed) {
        this.canUsed = canUsed;
    }
}
