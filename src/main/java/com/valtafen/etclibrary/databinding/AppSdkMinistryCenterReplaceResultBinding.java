package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_ministry_center_replace_result, written by hand in place of the generated view binding class.
 */
public final class AppSdkMinistryCenterReplaceResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView resultIcon;
    public final android.widget.TextView resultTitle;
    public final android.widget.TextView resultContent;
    public final android.widget.Button retryButton;
    public final android.widget.Button finishButton;

    private AppSdkMinistryCenterReplaceResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        resultIcon = root.findViewById(R.id.result_icon);
        resultTitle = root.findViewById(R.id.result_title);
        resultContent = root.findViewById(R.id.result_content);
        retryButton = root.findViewById(R.id.btn_resubmit_to_replace);
        finishButton = root.findViewById(R.id.btn_finish_replace_obu);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static AppSdkMinistryCenterReplaceResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkMinistryCenterReplaceResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_ministry_center_replace_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkMinistryCenterReplaceResultBinding bind(View root) {
        return new AppSdkMinistryCenterReplaceResultBinding((android.widget.RelativeLayout) root);
    }
}
