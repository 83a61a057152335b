package com.obnonex.carcontrol.push;

import com.google.gson.Gson;
import com.obnonex.bean.message.VehicleGuardAlertPushMessageBean;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 哨兵模式告警推送
 */
@MessageType({MessageType.VEHICLE_SENTINEL_ALERT})
public final class VehicleGuardAlertObserver implements IControlPushObserver {

    private static final VehicleGuardAlertObserver INSTANCE = new VehicleGuardAlertObserver();

    private VehicleGuardAlertObserver() {
    }

    public static VehicleGuardAlertObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        EventBus.getDefault().post(new MessageEvent(262151, new Gson().fromJson(pushMessage, VehicleGuardAlertPushMessageBean.class)));
    }
}
