/*
 * Callback that receives an untyped Object, which implementers must cast themselves.
 */
package com.valtafen.etclibrary.listener;

public interface DismissListener {
    void onDismiss(Object object);
}
