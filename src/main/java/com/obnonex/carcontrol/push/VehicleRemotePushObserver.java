package com.obnonex.carcontrol.push;

import com.obnonex.carcontrol.manager.CarCacheManager;

import org.json.JSONObject;

/**
 * 长时间停车亏电推送：下次进入时提示补电
 */
@MessageType({MessageType.VEHICLE_REMOTE_PUSH_FEED})
public final class VehicleRemotePushObserver implements IControlPushObserver {

    private static final VehicleRemotePushObserver INSTANCE = new VehicleRemotePushObserver();

    private VehicleRemotePushObserver() {
    }

    public static VehicleRemotePushObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void update(String pushMessage) {
        try {
            String vin = new JSONObject(pushMessage).optString("vin");
            CarCacheManager.getInstance().setNeedShowFeedPowerPop(vin, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
