package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_register_etc_activation_result, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkRegisterEtcActivationResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView ivStatus;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvMessage;
    public final android.widget.Button btnResubmit;
    public final android.widget.Button btnNext;

    private ActivityAppSdkRegisterEtcActivationResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivStatus = root.findViewById(R.id.iv_status);
        tvTitle = root.findViewById(R.id.tv_title);
        tvMessage = root.findViewById(R.id.tv_message);
        btnResubmit = root.findViewById(R.id.btn_resubmit_to_activation);
        btnNext = root.findViewById(R.id.etclibrary_btn_next);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkRegisterEtcActivationResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkRegisterEtcActivationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_register_etc_activation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkRegisterEtcActivationResultBinding bind(View root) {
        return new ActivityAppSdkRegisterEtcActivationResultBinding((android.widget.RelativeLayout) root);
    }
}
