/*
 * Callback that reports three option indexes whenever the selection changes.
 */
package com.rm.kit.pickview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
