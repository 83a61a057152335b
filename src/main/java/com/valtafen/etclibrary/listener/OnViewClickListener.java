package com.valtafen.etclibrary.listener;

import android.view.View;

/**
 * 列表项、弹框选项的点击与数据回传
 */
public interface OnViewClickListener {

    default void onItemClick(View view, int position) {
    }

    default void onItemClick(int position, String name) {
    }

    default void onData(Object data) {
    }

    default void onViewClick(View view) {
    }
}
