package com.oplus.ocs.carlink.inner;

import com.oplus.ocs.carlink.CarLinkManager;

/**
 * Stand-in for the OPPO CarLink SDK's CarControlSupport: car control is offered on OPPO phones.
 */
public final class CarControlSupport {

    private CarControlSupport() {
    }

    public static boolean isSupported() {
        return CarLinkManager.isPhoneOPPO();
    }
}
