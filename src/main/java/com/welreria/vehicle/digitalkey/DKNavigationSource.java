package com.welreria.vehicle.digitalkey;

import android.content.Context;
import android.os.Bundle;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper2;

public interface DKNavigationSource {

    /**
     * Passes a null vin, so implementations of the two-argument form must accept null.
     */
    default void navigationVehicleMainPage(Context appCtx) {
        if (0 != 0) {
            NullCheckHelper2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        navigationVehicleMainPage(appCtx, null);
    }

    void navigationVehicleMainPage(Context context, String vin);

    void navigationSplashPage(Context context);

    void navigationLoginPage(Context context);

    void navigationH5Page(Context context, boolean showShareBtn, String url);

    void navigationContactPageForResult(Context context, int request, Bundle bundle);
}
