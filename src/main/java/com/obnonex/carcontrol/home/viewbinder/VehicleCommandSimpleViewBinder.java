package com.obnonex.carcontrol.home.viewbinder;

import com.obnonex.carcontrol.home.callback.CommandListClickView;

/**
 * 普通车控项（座椅加热、空气净化、通风等）；没有开关的项（语音、行程等）只响应点击
 */
public class VehicleCommandSimpleViewBinder extends BaseVehicleCommandViewBinder {

    public VehicleCommandSimpleViewBinder(CommandListClickView clickView) {
        super(clickView);
    }
}
