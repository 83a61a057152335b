package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_etc_make_up_result, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkEtcMakeUpResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar trafficTitle;
    public final android.widget.ImageView resultIcon;
    public final android.widget.TextView resultTitle;
    public final android.widget.TextView resultMessage;
    public final android.widget.Button btnResubmitToMakeUp;
    public final android.widget.Button btnFinishMakeUpObu;

    private ActivityAppSdkEtcMakeUpResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        trafficTitle = root.findViewById(R.id.title_bar);
        resultIcon = root.findViewById(R.id.result_icon);
        resultTitle = root.findViewById(R.id.result_title);
        resultMessage = root.findViewById(R.id.result_message);
        btnResubmitToMakeUp = root.findViewById(R.id.btn_resubmit_to_make_up);
        btnFinishMakeUpObu = root.findViewById(R.id.btn_finish_make_up_obu);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkEtcMakeUpResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkEtcMakeUpResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_etc_make_up_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkEtcMakeUpResultBinding bind(View root) {
        return new ActivityAppSdkEtcMakeUpResultBinding((android.widget.RelativeLayout) root);
    }
}
