package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView (com.bigkoo.pickerview): the options under the wheel while the user scrolls. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
