package com.rm.module.vehicle.schedule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rm.module.vehicle.schedule.R;

/**
 * 部分行程上传失败：显示失败条数，确认后重试
 */
public class UploadErrorConfirmDialog extends Dialog {

    public interface OnRetryListener {
        void onRetry();
    }

    private final TextView mTvMessage;

    public UploadErrorConfirmDialog(Context context, OnRetryListener listener) {
        super(context);
        setContentView(R.layout.vehicle_schedule_dialog_confirm);
        mTvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onRetry();
        });
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }
}
