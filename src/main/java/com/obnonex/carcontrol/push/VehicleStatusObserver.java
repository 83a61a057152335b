package com.obnonex.carcontrol.push;

import com.obnonex.carcontrol.home.StatusManager;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆状态变化推送：刷新车辆状态
 */
@MessageType({MessageType.VEHICLE_STATUS})
public final class VehicleStatusObserver implements IControlPushObserver {

    private static final VehicleStatusObserver INSTANCE = new VehicleStatusObserver();

    private VehicleStatusObserver() {
    }

    public static VehicleStatusObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        EventBus.getDefault().post(new MessageEvent(StatusManager.EVENT_VEHICLE_STATUS_CHANGED, null));
    }
}
