package com.rm.module.vehicle.schedule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rm.module.vehicle.schedule.R;

/**
 * 仍有地址未补齐的行程时，确认是否不上传直接离开
 */
public class UnfinishedScheduleConfirmDialog extends Dialog {

    public interface OnUnfinishedScheduleConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private OnUnfinishedScheduleConfirmListener mListener;

    public UnfinishedScheduleConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.vehicle_schedule_dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.vehicle_schedule_unfinished_confirm);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    public void setOnUnfinishedScheduleConfirmListener(OnUnfinishedScheduleConfirmListener listener) {
        mListener = listener;
    }
}
