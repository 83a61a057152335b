package com.oplus.ocs.carlink;

import android.content.Context;

/**
 * Stand-in for the OPPO CarLink SDK's CarLinkUnit: the client asked which car-link features the
 * phone offers. Off an OPPO phone it offers none.
 */
public final class CarLinkUnit {

    private CarLinkUnit() {
    }

    public static Client getCarLinkClient(Context context) {
        return new Client();
    }

    public static final class Client {
        public boolean isSupportedFeature(int feature) {
            return CarLinkManager.isPhoneOPPO();
        }
    }
}
