package com.obnonex.carcontrol.home.dialog;

import android.content.Context;

import com.obnonex.carcontrol.R;

/**
 * 车辆未熄火提示
 */
public class VehicleNotTurnOffDialog extends BaseConfirmDialog {

    public VehicleNotTurnOffDialog(Context context, Runnable onConfirm) {
        super(context, R.string.carcontrol_text_vehicle_not_turn_off, onConfirm);
        hideCancel();
    }
}
