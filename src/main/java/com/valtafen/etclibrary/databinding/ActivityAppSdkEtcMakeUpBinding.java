package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_etc_make_up, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkEtcMakeUpBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView countDownText;

    private ActivityAppSdkEtcMakeUpBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        countDownText = root.findViewById(R.id.count_down_text);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkEtcMakeUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkEtcMakeUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_etc_make_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkEtcMakeUpBinding bind(View root) {
        return new ActivityAppSdkEtcMakeUpBinding((android.widget.LinearLayout) root);
    }
}
