package com.obrevo.mobile.keyboard.api;

import android.content.Context;

/**
 * Stand-in for the Dingxiang safe-keyboard SDK's DXKeyboardManager: the secure soft keyboard is a closed
 * native component; here init does nothing, and the listener is kept but never called (no keyboard shows).
 */
public class DXKeyboardManager {

    private static final DXKeyboardManager INSTANCE = new DXKeyboardManager();

    private IDXKeyboardListener listener;

    public static DXKeyboardManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setListener(IDXKeyboardListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
