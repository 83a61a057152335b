package com.obnonex.carcontrol.home.dialog;

import android.content.Context;
import android.view.View;

import com.obnonex.carcontrol.R;

/**
 * 未设置安全码时提示去设置
 */
public class SetPinCodeDialog extends BaseConfirmDialog {

    public SetPinCodeDialog(Context context) {
        super(context, R.string.carcontrol_text_set_pin_code_hint, null);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }

    public void setOnClickListener(Runnable listener) {
        setOnClickListener(v -> listener.run());
    }
}
