/*
 * Single-method callback interface fired with no arguments on cancellation.
 */
package com.valtafen.etclibrary.listener;

public interface CancelListener {
    void onCancel();
}
