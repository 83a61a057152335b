package com.xiaomi.mms.nearby.discovery;

import android.content.Context;

/**
 * Stand-in for Xiaomi's MIUI nearby SDK: the client that asks MIUI's Bluetooth service to scan for
 * the car while the app sleeps. That service exists only on MIUI phones, so here the SDK reports
 * itself unsupported and keeps the scan settings it is given without scanning.
 */
public class DiscoveryClient {

    private NearbyCallback callback;
    private String mac;
    private String action;
    private String carId;

    public DiscoveryClient(Context context) {
    }

    /** Returns whether MIUI's nearby service took the callback: never, off MIUI. */
    public boolean initSDK(NearbyCallback callback) {
        this.callback = callback;
        return false;
    }

    public boolean isSupport() {
        return false;
    }

    public void setNearbyScanConfig(String mac, String action, String carId) {
        this.mac = mac;
        this.action = action;
        this.carId = carId;
    }

    public void clearNearbyScanConfig() {
        mac = null;
        action = null;
        carId = null;
    }

    public void clearUp() {
        clearNearbyScanConfig();
        callback = null;
    }
}
