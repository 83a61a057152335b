package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_ministry_center_loss_report, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkMinistryCenterLossReportBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvTip;
    public final android.widget.TextView tvPhoneNumber;
    public final android.widget.EditText etEtcMinistryCenterEnableSmsCode;
    public final android.widget.TextView tvEtcMinistryCenterEnableGetSmsCode;
    public final android.view.View smsCodeLine;
    public final android.widget.TextView tvSmsCodeError;
    public final android.widget.Button etclibraryBtnNext;

    private ActivityAppSdkMinistryCenterLossReportBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        tvTip = root.findViewById(R.id.tv_tip);
        tvPhoneNumber = root.findViewById(R.id.tv_phone_number);
        etEtcMinistryCenterEnableSmsCode = root.findViewById(R.id.et_etc_ministry_center_enable_sms_code);
        tvEtcMinistryCenterEnableGetSmsCode = root.findViewById(R.id.tv_etc_ministry_center_enable_get_sms_code);
        smsCodeLine = root.findViewById(R.id.sms_code_line);
        tvSmsCodeError = root.findViewById(R.id.tv_sms_code_error);
        etclibraryBtnNext = root.findViewById(R.id.etclibrary_btn_next);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkMinistryCenterLossReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkMinistryCenterLossReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_loss_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkMinistryCenterLossReportBinding bind(View root) {
        return new ActivityAppSdkMinistryCenterLossReportBinding((android.widget.LinearLayout) root);
    }
}
