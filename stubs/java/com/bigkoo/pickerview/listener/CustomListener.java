package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView (com.bigkoo.pickerview): lets the caller wire up its own picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
