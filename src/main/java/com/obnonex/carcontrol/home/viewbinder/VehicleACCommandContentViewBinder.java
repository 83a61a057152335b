package com.obnonex.carcontrol.home.viewbinder;

import com.obnonex.carcontrol.home.bean.ACCommandInfo;
import com.obnonex.carcontrol.home.callback.CommandListClickView;

/**
 * 空调项：名称后显示目标温度
 */
public class VehicleACCommandContentViewBinder extends BaseVehicleCommandViewBinder {

    public VehicleACCommandContentViewBinder(CommandListClickView clickView) {
        super(clickView);
    }

    @Override
    protected CharSequence getName(VehicleCommand item) {
        if (item.getCommandInfo() instanceof ACCommandInfo) {
            return item.getCommandInfo().getName() + " " + ((ACCommandInfo) item.getCommandInfo()).getTargetTemperature() + "℃";
        }
        return super.getName(item);
    }
}
