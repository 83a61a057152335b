package com.calnozo.init;

import android.content.Context;

/**
 * Calling init before its native library is loaded throws UnsatisfiedLinkError.
 */
public class Init2{

    // Implemented in the native library
    public static native void init(Context context);

}
