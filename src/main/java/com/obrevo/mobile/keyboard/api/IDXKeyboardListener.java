/*
 * Callbacks a keyboard uses to report text edits, show/hide, finish clicks and height changes.
 */
package com.obrevo.mobile.keyboard.api;

public interface IDXKeyboardListener {
    public void onTextChange(final CharSequence charSequence);

    public void onShow();

    public void onHide();

    public void onClickFinish();

    public void onKbHeightChange(final int n);

}
