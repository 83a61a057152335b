package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：手机号、验证码输入、获取验证码、确定与关闭
 */
public class AppSdkEtcCustomAlertDialogInputCopy extends Dialog {

    private final TextView phoneView;
    private final EditText codeInput;
    private final TextView sendCodeView;
    private final Button confirmButton;
    private final TextView closeView;

    public AppSdkEtcCustomAlertDialogInputCopy(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        closeView = new TextView(context);
        closeView.setText("×");
        phoneView = new TextView(context);
        LinearLayout row = new LinearLayout(context);
        codeInput = new EditText(context);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        sendCodeView = new TextView(context);
        sendCodeView.setText("获取验证码");
        row.addView(codeInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(sendCodeView);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        root.addView(closeView);
        root.addView(phoneView);
        root.addView(row);
        root.addView(confirmButton);
        setContentView(root);
    }

    public void setPhone(String phone) {
        phoneView.setText(phone);
    }

    public TextView getSendCodeView() {
        return sendCodeView;
    }

    public EditText getCodeInput() {
        return codeInput;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmButton.setOnClickListener(v -> listener.onConfirm(codeInput.getText().toString().trim()));
    }

    public void setOnSendCodeListener(OnSendCodeListener listener) {
        sendCodeView.setOnClickListener(v -> listener.onSendCode());
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeView.setOnClickListener(v -> listener.onClose());
    }

    public interface OnConfirmListener {
        void onConfirm(String smsCode);
    }

    public interface OnSendCodeListener {
        void onSendCode();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
