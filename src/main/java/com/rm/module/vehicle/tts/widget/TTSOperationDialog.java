package com.rm.module.vehicle.tts.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rm.module.vehicle.tts.R;

/**
 * 声音复刻的确认弹框：标题、内容、取消与确认按钮，结果回调 isConfirm
 */
public class TTSOperationDialog extends Dialog {

    public interface OnOperateDoneListener {
        void onOperateDone(boolean isConfirm);
    }

    private OnOperateDoneListener listener;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvConfirm;

    public TTSOperationDialog(Context context) {
        super(context);
        setContentView(R.layout.vehicle_tts_dialog_operation);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(v -> done(false));
        tvConfirm.setOnClickListener(v -> done(true));
    }

    private void done(boolean isConfirm) {
        dismiss();
        if (listener != null) {
            listener.onOperateDone(isConfirm);
        }
    }

    public TTSOperationDialog setOnOperateDoneListener(OnOperateDoneListener listener) {
        this.listener = listener;
        return this;
    }

    public TTSOperationDialog setTitleText(String text) {
        tvTitle.setText(text);
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TTSOperationDialog setContentText(String text) {
        tvContent.setText(text);
        return this;
    }

    public TTSOperationDialog setCancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public TTSOperationDialog setConfirmText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public TTSOperationDialog setHideCancelTextBtn(boolean hide) {
        tvCancel.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }
}
