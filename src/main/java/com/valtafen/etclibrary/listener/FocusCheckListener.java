/*
 * Boolean query that ICameraControl.setAutoFocusCheck accepts to ask whether focus holds.
 */
package com.valtafen.etclibrary.listener;

public interface FocusCheckListener {

    boolean isFocused();
}
