package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_scan_vin, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkScanVinBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvMinistryCenterGetSmsCode;
    public final android.widget.Button etclibraryBtnNext;
    public final LayoutStep layoutStep;
    public final android.widget.TextView tvSearchEtcDevices;
    public final android.widget.EditText etSmsCode;
    public final android.widget.TextView tvDeviceName;
    public final android.widget.TextView tvAgreement;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.LinearLayout llMinistryCenter;
    public final android.widget.TextView tvVehicleType;
    public final android.widget.TextView tvMinistryCenterPhone;

    private ActivityAppSdkScanVinBinding(android.widget.LinearLayout root) {
        rootView = root;
        tvMinistryCenterGetSmsCode = root.findViewById(R.id.tv_ministry_center_get_sms_code);
        etclibraryBtnNext = root.findViewById(R.id.etclibrary_btn_next);
        layoutStep = new LayoutStep(root.findViewById(R.id.layout_step));
        tvSearchEtcDevices = root.findViewById(R.id.tv_search_etc_devices);
        etSmsCode = root.findViewById(R.id.et_sms_code);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        titleBar = root.findViewById(R.id.title_bar);
        llMinistryCenter = root.findViewById(R.id.ll_ministry_center);
        tvVehicleType = root.findViewById(R.id.tv_vehicle_type);
        tvMinistryCenterPhone = root.findViewById(R.id.tv_ministry_center_phone);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkScanVinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkScanVinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkScanVinBinding bind(View root) {
        return new ActivityAppSdkScanVinBinding((android.widget.LinearLayout) root);
    }

    /** Included layout layout_step. */
    public static final class LayoutStep {
        public final View root;
        public final android.widget.TextView tvStepOne;
        public final android.widget.ImageView ivStepTwo;
        public final android.widget.TextView tvStepTwo;

        LayoutStep(View root) {
            this.root = root;
            tvStepOne = root.findViewById(R.id.tv_step_one);
            ivStepTwo = root.findViewById(R.id.iv_step_two);
            tvStepTwo = root.findViewById(R.id.tv_step_two);
        }

        public View getRoot() {
            return root;
        }
    }
}
