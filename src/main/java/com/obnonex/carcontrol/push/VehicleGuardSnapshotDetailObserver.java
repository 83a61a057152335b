package com.obnonex.carcontrol.push;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.welreria.mgbase.util.RouterManager;

import org.json.JSONObject;

/**
 * 哨兵快照推送：打开快照详情
 */
@MessageType({MessageType.VEHICLE_SENTINEL_SNAPSHOT})
public final class VehicleGuardSnapshotDetailObserver implements IControlPushObserver {

    private static final VehicleGuardSnapshotDetailObserver INSTANCE = new VehicleGuardSnapshotDetailObserver();

    private VehicleGuardSnapshotDetailObserver() {
    }

    public static VehicleGuardSnapshotDetailObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        try {
            JSONObject json = new JSONObject(pushMessage);
            Bundle bundle = new Bundle();
            bundle.putString("image", json.optString("image"));
            bundle.putString("alertTime", json.optString("alertTime"));
            RouterManager.navigationWithExtrasAndFlag(Utils.getApp(), "/mgCarControl/guard/GuardSnapshotDetailActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
