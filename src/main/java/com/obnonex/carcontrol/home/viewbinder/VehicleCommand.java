package com.obnonex.carcontrol.home.viewbinder;

import com.obnonex.carcontrol.home.bean.CommandInfo;

/**
 * 车控列表的一项：功能与开关状态（0 关，1 开，2 执行中）
 */
public class VehicleCommand {
    private final CommandInfo commandInfo;
    private int commandState;
    private int preEndingState;
    private boolean reservation;

    public VehicleCommand(CommandInfo commandInfo, int commandState) {
        this.commandInfo = commandInfo;
        this.commandState = commandState;
        this.preEndingState = commandState;
    }

    public CommandInfo getCommandInfo() {
        return commandInfo;
    }

    public int getCommandComponent() {
        return commandInfo.getVehicleComponent();
    }

    public int getCommandState() {
        return commandState;
    }

    /** 进入执行中时记下之前的状态，失败时恢复 */
    public void setCommandState(int commandState) {
        if (commandState == 2 && this.commandState != 2) {
            preEndingState = this.commandState;
        }
        this.commandState = commandState;
    }

    public int getPreEndingState() {
        return preEndingState;
    }

    public boolean hasReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }
}
