package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_update_vehicle_information, written by hand in place of the generated view binding class.
 */
public final class AppSdkUpdateVehicleInformationBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.Button btnNext;
    public final android.widget.LinearLayout flytVehicleLicenseFront;
    public final android.widget.LinearLayout flytVehicleLicenseBack;
    public final android.widget.TextView tvSelectCardColor;
    public final android.widget.ImageView imgSelectCardColor;
    public final android.widget.TextView tvModel;
    public final android.widget.TextView tvEngineNumber;
    public final android.widget.LinearLayout llSelectCardColor;
    public final android.widget.EditText etRegisterDate;
    public final android.widget.EditText etRegisterNumber;
    public final android.widget.EditText etAddress;
    public final android.widget.EditText etIssueDate;
    public final android.widget.EditText etBrand;
    public final android.widget.EditText etChineseName;
    public final android.widget.EditText etVin;
    public final android.widget.EditText etFileNumber;
    public final android.widget.EditText etIssueOrgan;
    public final android.widget.EditText etPassengerCount;
    public final android.widget.EditText etUseCharacter;
    public final android.widget.EditText etTotalMass;
    public final android.widget.EditText etCurbWeight;
    public final android.widget.EditText etCarType;
    public final android.widget.EditText etLoadMass;
    public final android.widget.EditText etDimensions;
    public final android.widget.TextView tvVehicleNumber;
    public final android.widget.TextView tvProvince;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvLicenseBackHint;
    public final android.widget.ImageView imgLicenseBack;
    public final android.widget.LinearLayout licenseBackLayout;
    public final android.widget.TextView tvLicenseFrontHint;
    public final android.widget.ImageView imgLicenseFront;
    public final android.widget.LinearLayout licenseFrontLayout;

    private AppSdkUpdateVehicleInformationBinding(android.widget.LinearLayout root) {
        rootView = root;
        btnNext = root.findViewById(R.id.etclibrary_btn_next);
        flytVehicleLicenseFront = root.findViewById(R.id.etclibrary_flyt_vehiclelicense_front);
        flytVehicleLicenseBack = root.findViewById(R.id.etclibrary_flyt_vehiclelicense_back);
        tvSelectCardColor = root.findViewById(R.id.etclibrary_tv_register_etc_select_card_color);
        imgSelectCardColor = root.findViewById(R.id.etclibrary_img_register_etc_select_card_color);
        tvModel = root.findViewById(R.id.tv_model);
        tvEngineNumber = root.findViewById(R.id.tv_engine_number);
        llSelectCardColor = root.findViewById(R.id.ll_etc_select_card_color);
        etRegisterDate = root.findViewById(R.id.et_register_date);
        etRegisterNumber = root.findViewById(R.id.et_register_number);
        etAddress = root.findViewById(R.id.et_address);
        etIssueDate = root.findViewById(R.id.et_issue_date);
        etBrand = root.findViewById(R.id.et_brand);
        etChineseName = root.findViewById(R.id.et_chinese_name);
        etVin = root.findViewById(R.id.et_vin);
        etFileNumber = root.findViewById(R.id.et_file_number);
        etIssueOrgan = root.findViewById(R.id.et_issue_organ);
        etPassengerCount = root.findViewById(R.id.et_passenger_count);
        etUseCharacter = root.findViewById(R.id.et_use_character);
        etTotalMass = root.findViewById(R.id.et_total_mass);
        etCurbWeight = root.findViewById(R.id.et_curb_weight);
        etCarType = root.findViewById(R.id.et_car_type);
        etLoadMass = root.findViewById(R.id.et_load_mass);
        etDimensions = root.findViewById(R.id.et_dimensions);
        tvVehicleNumber = root.findViewById(R.id.tv_vehicle_number);
        tvProvince = root.findViewById(R.id.tv_province);
        titleBar = root.findViewById(R.id.title_bar);
        tvLicenseBackHint = root.findViewById(R.id.tv_license_back_hint);
        imgLicenseBack = root.findViewById(R.id.img_license_back);
        licenseBackLayout = root.findViewById(R.id.license_back_layout);
        tvLicenseFrontHint = root.findViewById(R.id.tv_license_front_hint);
        imgLicenseFront = root.findViewById(R.id.img_license_front);
        licenseFrontLayout = root.findViewById(R.id.license_front_layout);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AppSdkUpdateVehicleInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkUpdateVehicleInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_update_vehicle_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkUpdateVehicleInformationBinding bind(View root) {
        return new AppSdkUpdateVehicleInformationBinding((android.widget.LinearLayout) root);
    }
}
