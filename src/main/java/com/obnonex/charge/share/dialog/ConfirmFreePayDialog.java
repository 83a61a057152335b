package com.obnonex.charge.share.dialog;

import android.app.Dialog;
import android.content.Context;

import com.obnonex.charge.R;

/**
 * 开通免密支付确认框
 */
public class ConfirmFreePayDialog extends Dialog {

    private OnClickListener onClickListener;

    public ConfirmFreePayDialog(Context context) {
        super(context);
        setContentView(R.layout.charge_dialog_confirm_free_pay);
        setCancelable(false);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onConfirm();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
