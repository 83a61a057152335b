package com.obrevo.mobile.whitebox;

import android.content.Context;

/**
 * Stand-in for the Dingxiang white-box crypto SDK's DXWhiteBox: its native set-up can't run here, so
 * setup reports failure (false) and nothing is decrypted.
 */
public final class DXWhiteBox {

    private DXWhiteBox() {
    }

    public static boolean setup(Context context) {
        return false;
    }
}
