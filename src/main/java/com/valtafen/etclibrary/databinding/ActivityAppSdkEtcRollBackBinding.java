package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_etc_roll_back, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkEtcRollBackBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvMinistryCenterGetSmsCode;
    public final android.widget.EditText etInputVehicleType;
    public final android.widget.ImageView imgVehicleType;
    public final android.widget.Button etclibraryBtnNext;
    public final android.widget.EditText etMinistryCenterSmsCode;
    public final android.widget.TextView tvSearchEtcDevices;
    public final IncludeStep includeStep;
    public final android.widget.TextView tvAgreement;
    public final android.widget.LinearLayout llMinistryCenter;
    public final android.widget.TextView tvMinistryCenterPhone;
    public final android.widget.TextView tvDeviceName;

    private ActivityAppSdkEtcRollBackBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        tvMinistryCenterGetSmsCode = root.findViewById(R.id.tv_ministry_center_get_sms_code);
        etInputVehicleType = root.findViewById(R.id.et_input_vehicle_type);
        imgVehicleType = root.findViewById(R.id.img_vehicle_type);
        etclibraryBtnNext = root.findViewById(R.id.etclibrary_btn_next);
        etMinistryCenterSmsCode = root.findViewById(R.id.et_ministry_center_sms_code);
        tvSearchEtcDevices = root.findViewById(R.id.tv_search_etc_devices);
        includeStep = new IncludeStep(root.findViewById(R.id.include_step));
        tvAgreement = root.findViewById(R.id.tv_agreement);
        llMinistryCenter = root.findViewById(R.id.ll_ministry_center);
        tvMinistryCenterPhone = root.findViewById(R.id.tv_ministry_center_phone);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkEtcRollBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkEtcRollBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_etc_roll_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkEtcRollBackBinding bind(View root) {
        return new ActivityAppSdkEtcRollBackBinding((android.widget.LinearLayout) root);
    }

    /** Included layout include_step. */
    public static final class IncludeStep {
        public final View root;
        public final android.widget.TextView tvStepFirst;
        public final android.widget.ImageView imgStepSecond;
        public final android.widget.TextView tvStepSecond;

        IncludeStep(View root) {
            this.root = root;
            tvStepFirst = root.findViewById(R.id.tv_step_first);
            imgStepSecond = root.findViewById(R.id.img_step_second);
            tvStepSecond = root.findViewById(R.id.tv_step_second);
        }

        public View getRoot() {
            return root;
        }
    }
}
