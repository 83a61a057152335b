package com.obnonex.carcontrol.home;

import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 车控指令执行成功后通知刷新车辆状态
 */
public final class StatusManager {

    /** 车辆状态需要刷新，data 为 vin */
    public static final int EVENT_VEHICLE_STATUS_CHANGED = 10001;

    private static final StatusManager INSTANCE = new StatusManager();

    private StatusManager() {
    }

    public static StatusManager getInstance() {
        return INSTANCE;
    }

    public void onRemoteCommandUpData(int commandType, String vin) {
        EventBus.getDefault().post(new MessageEvent(EVENT_VEHICLE_STATUS_CHANGED, vin));
    }
}
