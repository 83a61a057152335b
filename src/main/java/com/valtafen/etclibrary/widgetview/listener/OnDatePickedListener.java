package com.valtafen.etclibrary.widgetview.listener;

/**
 * 选中日期（yyyy-MM-dd）
 */
public interface OnDatePickedListener {
    void onDatePicked(String date);
}
