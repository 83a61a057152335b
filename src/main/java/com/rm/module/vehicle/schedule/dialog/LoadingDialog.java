package com.rm.module.vehicle.schedule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rm.module.vehicle.schedule.R;

/**
 * 加载中弹框
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvMessage;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.vehicle_schedule_dialog_loading);
        setCancelable(false);
        mTvMessage = findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }
}
