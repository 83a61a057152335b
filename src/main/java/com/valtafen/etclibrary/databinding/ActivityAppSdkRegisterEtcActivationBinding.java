package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_register_etc_activation, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkRegisterEtcActivationBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView countdownText;

    private ActivityAppSdkRegisterEtcActivationBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        countdownText = root.findViewById(R.id.countdown_text);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkRegisterEtcActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkRegisterEtcActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_register_etc_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkRegisterEtcActivationBinding bind(View root) {
        return new ActivityAppSdkRegisterEtcActivationBinding((android.widget.LinearLayout) root);
    }
}
