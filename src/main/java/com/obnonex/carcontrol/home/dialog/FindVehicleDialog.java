package com.obnonex.carcontrol.home.dialog;

import android.content.Context;

import com.obnonex.carcontrol.R;

/**
 * 寻车确认：车辆将鸣笛闪灯
 */
public class FindVehicleDialog extends BaseConfirmDialog {

    public FindVehicleDialog(Context context, Runnable onConfirm) {
        super(context, R.string.carcontrol_text_find_vehicle_hint, onConfirm);
    }
}
