/*
 * Callback that receives the index of the selected item.
 */
package com.rm.kit.pickview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
