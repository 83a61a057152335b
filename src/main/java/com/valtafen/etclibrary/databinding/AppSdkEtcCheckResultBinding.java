package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_etc_check_result, written by hand in place of the generated view binding class.
 */
public final class AppSdkEtcCheckResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView resultIcon;
    public final android.widget.TextView resultTitle;
    public final android.widget.TextView resultMessage;
    public final android.widget.Button retryButton;
    public final android.widget.Button finishButton;

    private AppSdkEtcCheckResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        resultIcon = root.findViewById(R.id.result_icon);
        resultTitle = root.findViewById(R.id.result_title);
        resultMessage = root.findViewById(R.id.result_message);
        retryButton = root.findViewById(R.id.btn_resubmit_to_check);
        finishButton = root.findViewById(R.id.btn_finish_check_obu);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static AppSdkEtcCheckResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkEtcCheckResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_etc_check_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkEtcCheckResultBinding bind(View root) {
        return new AppSdkEtcCheckResultBinding((android.widget.RelativeLayout) root);
    }
}
