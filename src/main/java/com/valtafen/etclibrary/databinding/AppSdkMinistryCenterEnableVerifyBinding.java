package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_ministry_center_enable_verify, written by hand in place of the generated view binding class.
 */
public final class AppSdkMinistryCenterEnableVerifyBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView phoneNumberText;
    public final android.widget.EditText smsCodeInput;
    public final android.widget.TextView getSmsCodeText;
    public final android.view.View smsCodeUnderline;
    public final android.widget.TextView smsCodeErrorTip;
    public final android.widget.Button nextButton;

    private AppSdkMinistryCenterEnableVerifyBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        phoneNumberText = root.findViewById(R.id.phone_number_text);
        smsCodeInput = root.findViewById(R.id.et_etc_ministry_center_enable_sms_code);
        getSmsCodeText = root.findViewById(R.id.tv_etc_ministry_center_enable_get_sms_code);
        smsCodeUnderline = root.findViewById(R.id.sms_code_underline);
        smsCodeErrorTip = root.findViewById(R.id.sms_code_error_tip);
        nextButton = root.findViewById(R.id.etclibrary_btn_next);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AppSdkMinistryCenterEnableVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkMinistryCenterEnableVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_ministry_center_enable_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkMinistryCenterEnableVerifyBinding bind(View root) {
        return new AppSdkMinistryCenterEnableVerifyBinding((android.widget.LinearLayout) root);
    }
}
