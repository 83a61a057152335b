package com.obnonex.carcontrol.home.bean;

/**
 * 车控部件的执行状态：1 执行中（长指令已开启），2 成功，3 失败/未执行，4 加载中
 */
public class VehicleCommandState {
    private final String vin;
    private final int commandType;
    private final int commandState;
    private final boolean initState;

    public VehicleCommandState(int commandType, int commandState) {
        this(null, commandType, commandState, true);
    }

    public VehicleCommandState(int commandType, int commandState, boolean initState) {
        this(null, commandType, commandState, initState);
    }

    public VehicleCommandState(String vin, int commandType, int commandState) {
        this(vin, commandType, commandState, true);
    }

    private VehicleCommandState(String vin, int commandType, int commandState, boolean initState) {
        this.vin = vin;
        this.commandType = commandType;
        this.commandState = commandState;
        this.initState = initState;
    }

    public String getVin() {
        return vin;
    }

    public int getCommandType() {
        return commandType;
    }

    public int getCommandState() {
        return commandState;
    }

    public boolean isInitState() {
        return initState;
    }
}
