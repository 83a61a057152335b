package com.obnonex.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obnonex.login.R;

/**
 * 新用户注册前的用户协议与隐私政策确认框
 */
public class PrivacyProtocolDialog extends Dialog {

    public interface OnClickListener {
        void onCancel(PrivacyProtocolDialog dialog);

        void onConfirm(PrivacyProtocolDialog dialog);
    }

    private OnClickListener mOnClickListener;

    public PrivacyProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_privacy_protocol);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCancel(this);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onConfirm(this);
            }
        });
    }
}
