package com.obnonex.carcontrol.home.viewbinder;

import androidx.annotation.NonNull;

import com.obnonex.carcontrol.home.callback.CommandListClickView;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;

/**
 * 哨兵模式项：开关指令执行中时显示为执行中
 */
public class VehicleGuardCommandContentViewBinder extends BaseVehicleCommandViewBinder {

    private final String vin;
    private final VehicleRemoteCommandExecuteManager manager;

    public VehicleGuardCommandContentViewBinder(CommandListClickView clickView, String vin, VehicleRemoteCommandExecuteManager manager) {
        super(clickView);
        this.vin = vin;
        this.manager = manager;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VehicleCommand item) {
        if (RemoteCommandState.isLoadingState(manager.findCommandExecuteState(1027, vin))
                || RemoteCommandState.isLoadingState(manager.findCommandExecuteState(1028, vin))) {
            item.setCommandState(2);
        }
        super.onBindViewHolder(holder, item);
    }
}
