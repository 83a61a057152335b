package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_loss_report_result, written by hand in place of the generated view binding class.
 */
public final class LossReportResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView ivResultIcon;
    public final android.widget.TextView tvResultTitle;
    public final android.widget.TextView tvResultDetails;
    public final android.widget.Button btnResubmitToLoss;
    public final android.widget.Button btnLossReportFinish;

    private LossReportResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivResultIcon = root.findViewById(R.id.iv_result_icon);
        tvResultTitle = root.findViewById(R.id.tv_result_title);
        tvResultDetails = root.findViewById(R.id.tv_result_details);
        btnResubmitToLoss = root.findViewById(R.id.btn_resubmit_to_loss);
        btnLossReportFinish = root.findViewById(R.id.btn_loss_report_finish);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static LossReportResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LossReportResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_loss_report_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LossReportResultBinding bind(View root) {
        return new LossReportResultBinding((android.widget.RelativeLayout) root);
    }
}
