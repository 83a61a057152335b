package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_replace_inactivated, written by hand in place of the generated view binding class.
 */
public final class ActivityReplaceInactivatedBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvSearchEtcDevices;
    public final android.widget.TextView deviceNameText;
    public final android.widget.EditText etclibraryEdtVin;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.Button etclibraryBtnNext;
    public final android.widget.TextView phoneNumberText;
    public final android.widget.TextView tvRegisterEtcGetSmsCode;
    public final android.widget.TextView vinErrorText;
    public final android.view.View vinUnderline;

    private ActivityReplaceInactivatedBinding(android.widget.LinearLayout root) {
        rootView = root;
        tvSearchEtcDevices = root.findViewById(R.id.tv_search_etc_devices);
        deviceNameText = root.findViewById(R.id.device_name_text);
        etclibraryEdtVin = root.findViewById(R.id.etclibrary_edt_vin);
        titleBar = root.findViewById(R.id.title_bar);
        etclibraryBtnNext = root.findViewById(R.id.etclibrary_btn_next);
        phoneNumberText = root.findViewById(R.id.phone_number_text);
        tvRegisterEtcGetSmsCode = root.findViewById(R.id.tv_register_etc_get_sms_code);
        vinErrorText = root.findViewById(R.id.vin_error_text);
        vinUnderline = root.findViewById(R.id.vin_underline);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReplaceInactivatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReplaceInactivatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_replace_inactivated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReplaceInactivatedBinding bind(View root) {
        return new ActivityReplaceInactivatedBinding((android.widget.LinearLayout) root);
    }
}
