package com.calnozo.init;

import android.content.Context;

/**
 * First init step, called from MGApplication.attachBaseContext once the native library is loaded.
 */
public class Init1 {

    public static void init(Context context) {
        Init2.init(context);
    }
}
