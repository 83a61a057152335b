package com.obnonex.carcontrol.push;

import com.google.gson.Gson;
import com.obnonex.bean.message.VehicleControlMessageBean;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 远程车控结果推送：交给爱车页的车控组件
 */
@MessageType({MessageType.VEHICLE_CONTROL})
public final class VehicleControlObserver implements IControlPushObserver {

    /** 远程车控结果推送，data 为 {@link VehicleControlMessageBean} */
    public static final int CODE = 11008;

    private static final VehicleControlObserver INSTANCE = new VehicleControlObserver();

    private VehicleControlObserver() {
    }

    public static VehicleControlObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        EventBus.getDefault().post(new MessageEvent(CODE, new Gson().fromJson(pushMessage, VehicleControlMessageBean.class)));
    }
}
