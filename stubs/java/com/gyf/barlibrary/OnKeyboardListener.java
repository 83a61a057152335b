package com.gyf.barlibrary;

/** Stand-in for ImmersionBar (com.gyf.barlibrary): told when the soft keyboard opens or closes. */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
