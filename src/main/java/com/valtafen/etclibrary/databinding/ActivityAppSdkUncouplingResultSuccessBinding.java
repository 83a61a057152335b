package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_uncoupling_result_success, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkUncouplingResultSuccessBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView ivResultIcon;
    public final android.widget.TextView tvResultInfo;
    public final android.widget.TextView tvResultDetail;
    public final android.widget.Button btnExtra;
    public final android.widget.Button btnAction;

    private ActivityAppSdkUncouplingResultSuccessBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivResultIcon = root.findViewById(R.id.iv_result_icon);
        tvResultInfo = root.findViewById(R.id.tv_result_info);
        tvResultDetail = root.findViewById(R.id.tv_result_detail);
        btnExtra = root.findViewById(R.id.btn_resubmit_to_loss);
        btnAction = root.findViewById(R.id.btn_uncoupling_finish);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkUncouplingResultSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkUncouplingResultSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_uncoupling_result_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkUncouplingResultSuccessBinding bind(View root) {
        return new ActivityAppSdkUncouplingResultSuccessBinding((android.widget.RelativeLayout) root);
    }
}
