package com.oplus.ocs.carlink.inner;

/**
 * Stand-in for the OPPO CarLink SDK's CarServiceManager (the binding to the car-link system
 * service). There is no such service here: it never connects.
 */
public final class CarServiceManager {

    private static final CarServiceManager INSTANCE = new CarServiceManager();

    private CarServiceManager() {
    }

    public static CarServiceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public boolean isConnected() {
        return false;
    }
}
