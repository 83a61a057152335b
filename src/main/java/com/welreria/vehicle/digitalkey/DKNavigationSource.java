/*
 * Host-provided navigation hooks, each given a Context, for opening the vehicle home, splash,
 * login, H5 and contact pages.
 */
package com.welreria.vehicle.digitalkey;

import android.content.Context;
import android.os.Bundle;

public interface DKNavigationSource {

    /**
     * This convenience overload passes a null VIN to the two-argument form, so implementations
     * must accept null there.
     */
    default void navigationVehicleMainPage(Context appCtx) {
        navigationVehicleMainPage(appCtx, null);
    }

    void navigationVehicleMainPage(Context context, String vin);

    void navigationSplashPage(Context context);

    void navigationLoginPage(Context context);

    void navigationH5Page(Context context, boolean showShareBtn, String url);

    /**
     * The request code and bundle are passed through for a result-returning contact page.
     */
    void navigationContactPageForResult(Context context, int request, Bundle bundle);
}
