/*
 * Implements the digital-key navigation hooks by mapping each destination to a route path for
 * ARouter or RouterManager. The vehicle page first stores a given VIN, and the H5 page passes its
 * URL and bar flag in a Bundle.
 */
package com.obnonex.carcontrol.home.digitalkey.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.vehicle.digitalkey.DKNavigationSource;

public class DKNavigationSourceImpl implements DKNavigationSource {

    @Override
    public void navigationLoginPage(Context context) {
        ARouter.getInstance().build("/mgLogin/loginPage").navigation();
    }

    @Override
    public void navigationVehicleMainPage(Context context, String vin) {
        // A null or empty VIN leaves whatever VIN was stored before unchanged.
        if (!TextUtils.isEmpty(vin)) {
            LoginUserUtil.setVin(vin);
        }
        // NEW_TASK allows starting from a non-Activity context; SINGLE_TOP reuses the page if it
        // is already on top.
        RouterManager.navigationWithFlag(context, "/mgCarControl/index/MainContainerActivity",
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void navigationSplashPage(Context context) {
        ARouter.getInstance().build("/mgtoc/splashPage").navigation();
    }

    @Override
    public void navigationH5Page(Context context, boolean isNavigationBarVisible, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", url);
        // The flag is sent as the string "1" or "0", not as a boolean.
        bundle.putString("key_ds_navigation_bar", isNavigationBarVisible ? "1" : "0");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void navigationContactPageForResult(Context context, int requestCode, Bundle bundle) {
        // A result can only return to an Activity, so any other context opens nothing and raises
        // no error.
        if (!(context instanceof Activity)) {
            return;
        }
        RouterManager.navigationForResult((Activity) context, "/mgCarControl/bluetooth/BluetoothContactActivity",
                requestCode, bundle);
    }

    @Override
    public void navigationVehicleMainPage(Context context) {
        DKNavigationSource.super.navigationVehicleMainPage(context);
    }
}
