package com.obnonex.community.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnonex.community.R;

/**
 * 确认对话框：内容 + 取消 / 确认
 */
public class SocialExitCarCycleTipDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private String mContent;
    private String mConfirmText;
    private String mCancelColor;
    private String mConfirmColor;
    private OnConfirmListener mListener;

    public SocialExitCarCycleTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_dialog_exit_car_cycle_tip);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvContent.setText(mContent);
        if (mConfirmText != null) {
            tvConfirm.setText(mConfirmText);
        }
        if (mCancelColor != null) {
            tvCancel.setTextColor(Color.parseColor(mCancelColor));
        }
        if (mConfirmColor != null) {
            tvConfirm.setTextColor(Color.parseColor(mConfirmColor));
        }
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    public void setContent(String content) {
        mContent = content;
        TextView tv = findViewById(R.id.tv_content);
        if (tv != null) {
            tv.setText(content);
        }
    }

    public void setConfirmText(String text) {
        mConfirmText = text;
    }

    public void setCancelColor(String color) {
        mCancelColor = color;
    }

    public void setConfirmColor(String color) {
        mConfirmColor = color;
    }

    public void setListener(OnConfirmListener listener) {
        mListener = listener;
    }
}
