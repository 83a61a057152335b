/*
 * Mutable pair of a command code and an on/off flag. Both can be set after construction, and
 * toString prints the two fields.
 */
package com.obnonex.carcontrol.home.bean;

/**
 * 车控状态
 */
public class VehicleFunctionState {
    // 指令类型
    private int commandType;
    // 指令是否打开
    private boolean enable;

    /**
     * The constructor accepts any int; nothing checks it against the VehicleCommandType codes.
     */
    public VehicleFunctionState(int commandType, boolean enable) {
        this.commandType = commandType;
        this.enable = enable;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "VehicleFunctionState{" +
                "commandType=" + commandType +
                ", enable=" + enable +
                '}';
    }
}
