package com.obnonex.carcontrol.push;

import com.google.gson.Gson;
import com.obnonex.bean.message.VehicleGuardMessageBean;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 哨兵模式开关结果推送
 */
@MessageType({MessageType.VEHICLE_STATUS_INFO_MONITOR})
public final class VehicleGuardStatusObserver implements IControlPushObserver {

    private static final VehicleGuardStatusObserver INSTANCE = new VehicleGuardStatusObserver();

    private VehicleGuardStatusObserver() {
    }

    public static VehicleGuardStatusObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        EventBus.getDefault().post(new MessageEvent(11007, new Gson().fromJson(pushMessage, VehicleGuardMessageBean.class)));
    }
}
