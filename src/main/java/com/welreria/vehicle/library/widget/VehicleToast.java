package com.welreria.vehicle.library.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 车辆模块的提示
 */
public final class VehicleToast {

    private VehicleToast() {
    }

    public static void showShortToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
