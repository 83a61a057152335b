package com.valtafen.etclibrary.utilcode.util;

/**
 * SDK 的偏好存储（同 SPUtils）
 */
public final class av {

    private av() {
    }

    public static SPUtils a() {
        return SPUtils.getInstance();
    }
}
