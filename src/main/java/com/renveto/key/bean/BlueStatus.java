package com.renveto.key.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 蓝牙连接状态
 */
public final class BlueStatus {

    private BlueStatus() {
    }

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int AUTHENTICATED = 3;

    @IntDef({DISCONNECTED, CONNECTING, CONNECTED, AUTHENTICATED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
