package com.renveto.key.core.daemon.vivo;

import android.content.Context;

import com.vivo.car.networking.sdk.nearby.api.ble.BleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * vivo 蓝牙拉活：登记要监听的车辆配置，车端锁车 / 解锁广播时上报
 */
public final class ViVoBleDetector {

    private static final ViVoBleDetector INSTANCE = new ViVoBleDetector();
    private final List<BleConfig> configs = new ArrayList<>();
    private final BleDetector detector = new BleDetector();

    private ViVoBleDetector() {
    }

    public static ViVoBleDetector getInstance() {
        return INSTANCE;
    }

    public synchronized boolean registerConfig(Context context, BleConfig config) {
        return config != null && configs.add(config);
    }

    public synchronized boolean unregisterConfig(Context context, BleConfig config) {
        return configs.remove(config);
    }

    public synchronized void clear(Context context) {
        configs.clear();
    }

    public BleDetector getBleDetector() {
        return detector;
    }

    /** 车端锁车 / 解锁事件（车辆未登记时不处理） */
    public final class BleDetector {
        public boolean onBleNearbyCarLocked(Context context, String carUuid, long time) {
            return isRegistered(carUuid);
        }

        public boolean onBleNearbyCarUnlocked(Context context, String carUuid, long time) {
            return isRegistered(carUuid);
        }
    }

    private synchronized boolean isRegistered(String carUuid) {
        for (BleConfig config : configs) {
            if (carUuid != null && carUuid.equals(config.serviceUuid)) {
                return true;
            }
        }
        return false;
    }
}
