package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_register_truck_info, written by hand in place of the generated view binding class.
 */
public final class ActivityRegisterTruckInfoBinding {

    private final android.widget.LinearLayout rootView;
    public final LayoutRegisterStep layoutRegisterStep;
    public final android.widget.LinearLayout llTruckVehicleRegistrationCertificate;
    public final android.widget.Button btnNext;
    public final android.widget.EditText etIssueDate;
    public final android.widget.EditText etPlateNumber;
    public final android.widget.EditText etRegisterDate;
    public final android.widget.EditText etBrandModel;
    public final android.widget.EditText etVehicleIdentificationNumber;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvPlateProvince;
    public final android.widget.TextView tvPlateNumberError;
    public final android.widget.ImageView ivVehicleLicense;
    public final android.widget.LinearLayout layoutVehicleLicensePhoto;
    public final android.widget.TextView tvVehicleLicenseTip;

    private ActivityRegisterTruckInfoBinding(android.widget.LinearLayout root) {
        rootView = root;
        layoutRegisterStep = new LayoutRegisterStep(root.findViewById(R.id.layout_register_step));
        llTruckVehicleRegistrationCertificate = root.findViewById(R.id.ll_truck_vehicle_registration_certificate);
        btnNext = root.findViewById(R.id.btn_next);
        etIssueDate = root.findViewById(R.id.et_issue_date);
        etPlateNumber = root.findViewById(R.id.et_plate_number);
        etRegisterDate = root.findViewById(R.id.et_register_date);
        etBrandModel = root.findViewById(R.id.et_brand_model);
        etVehicleIdentificationNumber = root.findViewById(R.id.et_vehicle_identification_number);
        titleBar = root.findViewById(R.id.title_bar);
        tvPlateProvince = root.findViewById(R.id.tv_plate_province);
        tvPlateNumberError = root.findViewById(R.id.tv_plate_number_error);
        ivVehicleLicense = root.findViewById(R.id.iv_vehicle_license);
        layoutVehicleLicensePhoto = root.findViewById(R.id.layout_vehicle_license_photo);
        tvVehicleLicenseTip = root.findViewById(R.id.tv_vehicle_license_tip);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRegisterTruckInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterTruckInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register_truck_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterTruckInfoBinding bind(View root) {
        return new ActivityRegisterTruckInfoBinding((android.widget.LinearLayout) root);
    }

    /** Included layout layout_register_step. */
    public static final class LayoutRegisterStep {
        public final View root;
        public final android.widget.TextView previousStepText;
        public final android.widget.ImageView currentStepIcon;
        public final android.widget.TextView currentStepText;

        LayoutRegisterStep(View root) {
            this.root = root;
            previousStepText = root.findViewById(R.id.previous_step_text);
            currentStepIcon = root.findViewById(R.id.current_step_icon);
            currentStepText = root.findViewById(R.id.current_step_text);
        }

        public View getRoot() {
            return root;
        }
    }
}
