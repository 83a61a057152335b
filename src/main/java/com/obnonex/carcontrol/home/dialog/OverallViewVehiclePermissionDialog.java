package com.obnonex.carcontrol.home.dialog;

import android.content.Context;

import com.obnonex.carcontrol.R;

/**
 * 360 停车记忆未开启时的提示
 */
public class OverallViewVehiclePermissionDialog extends BaseConfirmDialog {

    public OverallViewVehiclePermissionDialog(Context context, Runnable onConfirm) {
        super(context, R.string.carcontrol_text_parking_memory_permission, onConfirm);
    }
}
