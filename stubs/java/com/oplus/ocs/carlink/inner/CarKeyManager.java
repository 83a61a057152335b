package com.oplus.ocs.carlink.inner;

/**
 * Stand-in for the OPPO CarLink SDK's CarKeyManager: whether the car-key part finished its init
 * (never, without the system service).
 */
public final class CarKeyManager {

    private static final CarKeyManager INSTANCE = new CarKeyManager();
    public volatile boolean initComplete;

    private CarKeyManager() {
    }

    public static CarKeyManager getInstance() {
        return INSTANCE;
    }
}
