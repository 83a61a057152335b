/*
 * Callback that receives a selected Date together with a View.
 */
package com.valtafen.etclibrary.listener;

import android.view.View;

import java.util.Date;

public interface TimeSelectListener {
    void onTimeSelect(Date date,View v);
}
