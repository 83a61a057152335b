package com.obnonex.carcontrol.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnonex.carcontrol.R;

/**
 * 内容、取消、确定的确认弹窗
 */
class BaseConfirmDialog extends Dialog {

    protected final TextView tvMessage;
    protected final TextView btnCancel;
    protected final TextView btnConfirm;

    BaseConfirmDialog(Context context, int messageRes, Runnable onConfirm) {
        super(context, R.style.carcontrol_dialog_style);
        setContentView(R.layout.carcontrol_dialog_confirm);
        tvMessage = findViewById(R.id.tv_message);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvMessage.setText(messageRes);
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    void hideCancel() {
        btnCancel.setVisibility(View.GONE);
    }
}
