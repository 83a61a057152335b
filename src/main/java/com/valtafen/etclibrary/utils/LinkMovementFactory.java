package com.valtafen.etclibrary.utils;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * 协议文字中的链接
 */
public final class LinkMovementFactory {

    private LinkMovementFactory() {
    }

    public static MovementMethod create() {
        return getInstance();
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
