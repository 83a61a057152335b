package com.obnonex.carcontrol.push;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.obnonex.bean.message.BlueBoothPushMessageBean;
import com.welreria.mgbase.util.RouterManager;

/**
 * 蓝牙钥匙授权变更推送：弹出提示
 */
@MessageType({MessageType.VEHICLE_KEY_GRANT, MessageType.VEHICLE_KEY_ENABLE, MessageType.VEHICLE_KEY_DISABLE, MessageType.VEHICLE_KEY_UPDATE, MessageType.VEHICLE_KEY_EXPIRE})
public final class VehicleInstructObserver implements IControlPushObserver {

    private static final VehicleInstructObserver INSTANCE = new VehicleInstructObserver();

    private VehicleInstructObserver() {
    }

    public static VehicleInstructObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BlueBoothPushMessageBean", new Gson().fromJson(pushMessage, BlueBoothPushMessageBean.class));
        RouterManager.navigationWithExtrasAndFlag(Utils.getApp(), "/mgCarControl/bluetooth/InstructDialogActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
