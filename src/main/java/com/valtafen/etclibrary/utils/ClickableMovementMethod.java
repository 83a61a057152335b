package com.valtafen.etclibrary.utils;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * 文字中可点击的链接
 */
public final class ClickableMovementMethod {

    private ClickableMovementMethod() {
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
