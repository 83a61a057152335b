package com.obnonex.carcontrol.push;

import com.obnonex.carcontrol.home.StatusManager;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 防盗追踪推送：刷新车辆状态
 */
@MessageType({MessageType.VEHICLE_SVT})
public final class VehicleSvtObserver implements IControlPushObserver {

    private static final VehicleSvtObserver INSTANCE = new VehicleSvtObserver();

    private VehicleSvtObserver() {
    }

    public static VehicleSvtObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        EventBus.getDefault().post(new MessageEvent(StatusManager.EVENT_VEHICLE_STATUS_CHANGED, null));
    }
}
