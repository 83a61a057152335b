package com.obnonex.carcontrol.home.viewbinder;

import com.obnonex.carcontrol.home.callback.CommandListClickView;

/**
 * “更多”项：进入功能设置
 */
public class VehicleCommandMoreViewBinder extends BaseVehicleCommandViewBinder {

    public VehicleCommandMoreViewBinder(CommandListClickView clickView) {
        super(clickView);
    }

    @Override
    protected boolean hasSwitch() {
        return false;
    }
}
