package com.obnonex.carcontrol.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonex.carcontrol.R;

/**
 * 输入 6 位安全码（PIN码）的弹窗，输满 6 位即回调
 */
public class InputPinCodeDialog extends Dialog {

    public interface OnInputFinishClickListener {
        void onCallback(String pinCode);
    }

    private static final int PIN_LENGTH = 6;

    private final Activity attachedActivity;
    private OnInputFinishClickListener onInputFinishClickListener;
    private EditText etPinCode;
    private TextView tvCancel;

    public InputPinCodeDialog(Activity activity, OnInputFinishClickListener listener) {
        super(activity, R.style.carcontrol_dialog_style);
        this.attachedActivity = activity;
        this.onInputFinishClickListener = listener;
        setContentView(R.layout.carcontrol_dialog_input_pin_code);
        etPinCode = findViewById(R.id.et_pin_code);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> cancel());
        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PIN_LENGTH && onInputFinishClickListener != null) {
                    String pinCode = s.toString();
                    s.clear();
                    onInputFinishClickListener.onCallback(pinCode);
                }
            }
        });
    }

    /** 创建并显示 */
    public static InputPinCodeDialog showInputPinCodeDialog(Activity activity, OnInputFinishClickListener listener) {
        InputPinCodeDialog dialog = new InputPinCodeDialog(activity, listener);
        dialog.show();
        return dialog;
    }

    public void setOnInputFinishClickListener(OnInputFinishClickListener listener) {
        this.onInputFinishClickListener = listener;
    }

    public View getCancel() {
        return tvCancel;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    public void destroy() {
        if (isShowing()) {
            dismiss();
        }
        onInputFinishClickListener = null;
    }
}
