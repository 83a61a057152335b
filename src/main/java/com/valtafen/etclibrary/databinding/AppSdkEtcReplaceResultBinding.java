package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_etc_replace_result, written by hand in place of the generated view binding class.
 */
public final class AppSdkEtcReplaceResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView ivReplaceResult;
    public final android.widget.TextView tvReplaceResult;
    public final android.widget.TextView tvReplaceResultDesc;
    public final android.widget.Button btnResubmitToReplace;
    public final android.widget.Button btnFinishReplaceObu;

    private AppSdkEtcReplaceResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivReplaceResult = root.findViewById(R.id.iv_replace_result);
        tvReplaceResult = root.findViewById(R.id.tv_replace_result);
        tvReplaceResultDesc = root.findViewById(R.id.tv_replace_result_desc);
        btnResubmitToReplace = root.findViewById(R.id.btn_resubmit_to_replace);
        btnFinishReplaceObu = root.findViewById(R.id.btn_finish_replace_obu);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static AppSdkEtcReplaceResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkEtcReplaceResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_etc_replace_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkEtcReplaceResultBinding bind(View root) {
        return new AppSdkEtcReplaceResultBinding((android.widget.RelativeLayout) root);
    }
}
