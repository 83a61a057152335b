package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout vehicle_information, written by hand in place of the generated view binding class.
 */
public final class VehicleInformationBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.Button btnNext;
    public final android.widget.LinearLayout flytLicenseFront;
    public final android.widget.LinearLayout flytLicenseBack;
    public final android.widget.TextView tvSelectCardColor;
    public final android.widget.ImageView imgSelectCardColor;
    public final MoreVehicleInfo moreVehicleInfo;
    public final android.widget.LinearLayout llSelectCardColor;
    public final android.widget.TextView tvShowMoreVehicleInfo;
    public final android.widget.EditText etVehicleType;
    public final android.widget.EditText etOwner;
    public final android.widget.EditText etOwnerAddress;
    public final android.widget.EditText etUseCharacter;
    public final android.widget.EditText etOwnerCardNation;
    public final android.widget.EditText etVin;
    public final android.widget.EditText etEngineNo;
    public final StepView stepView;
    public final android.widget.EditText etPlateNumber;
    public final android.widget.TextView tvVinError;
    public final android.widget.TextView tvOwnerError;
    public final android.widget.TextView tvVehicleTypeError;
    public final android.widget.TextView tvEngineNoError;
    public final android.widget.TextView tvUseCharacterError;
    public final android.widget.TextView tvPlateNumberError;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvPlateProvince;
    public final android.widget.TextView tvLicenseBackTip;
    public final android.widget.ImageView imgLicenseBack;
    public final android.widget.TextView layoutLicenseBackTip;
    public final android.widget.TextView tvLicenseFrontTip;
    public final android.widget.ImageView imgLicenseFront;
    public final android.widget.TextView layoutLicenseFrontTip;

    private VehicleInformationBinding(android.widget.LinearLayout root) {
        rootView = root;
        btnNext = root.findViewById(R.id.btn_next);
        flytLicenseFront = root.findViewById(R.id.flyt_license_front);
        flytLicenseBack = root.findViewById(R.id.flyt_license_back);
        tvSelectCardColor = root.findViewById(R.id.tv_select_card_color);
        imgSelectCardColor = root.findViewById(R.id.img_select_card_color);
        moreVehicleInfo = new MoreVehicleInfo(root.findViewById(R.id.more_vehicle_info));
        llSelectCardColor = root.findViewById(R.id.ll_select_card_color);
        tvShowMoreVehicleInfo = root.findViewById(R.id.tv_show_more_vehicle_info);
        etVehicleType = root.findViewById(R.id.et_vehicle_type);
        etOwner = root.findViewById(R.id.et_owner);
        etOwnerAddress = root.findViewById(R.id.et_owner_address);
        etUseCharacter = root.findViewById(R.id.et_use_character);
        etOwnerCardNation = root.findViewById(R.id.et_owner_card_nation);
        etVin = root.findViewById(R.id.et_vin);
        etEngineNo = root.findViewById(R.id.et_engine_no);
        stepView = new StepView(root.findViewById(R.id.step_view));
        etPlateNumber = root.findViewById(R.id.et_plate_number);
        tvVinError = root.findViewById(R.id.tv_vin_error);
        tvOwnerError = root.findViewById(R.id.tv_owner_error);
        tvVehicleTypeError = root.findViewById(R.id.tv_vehicle_type_error);
        tvEngineNoError = root.findViewById(R.id.tv_engine_no_error);
        tvUseCharacterError = root.findViewById(R.id.tv_use_character_error);
        tvPlateNumberError = root.findViewById(R.id.tv_plate_number_error);
        titleBar = root.findViewById(R.id.title_bar);
        tvPlateProvince = root.findViewById(R.id.tv_plate_province);
        tvLicenseBackTip = root.findViewById(R.id.tv_license_back_tip);
        imgLicenseBack = root.findViewById(R.id.img_license_back);
        layoutLicenseBackTip = root.findViewById(R.id.layout_license_back_tip);
        tvLicenseFrontTip = root.findViewById(R.id.tv_license_front_tip);
        imgLicenseFront = root.findViewById(R.id.img_license_front);
        layoutLicenseFrontTip = root.findViewById(R.id.layout_license_front_tip);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static VehicleInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VehicleInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vehicle_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VehicleInformationBinding bind(View root) {
        return new VehicleInformationBinding((android.widget.LinearLayout) root);
    }

    /** Included layout more_vehicle_info. */
    public static final class MoreVehicleInfo {
        public final View root;
        public final android.widget.EditText etRegisterDate;
        public final android.widget.EditText etIssueDate;
        public final android.widget.EditText etOwnerId;
        public final android.widget.EditText etOwnerCardType;
        public final android.widget.EditText etOwnerCardSex;
        public final android.widget.TextView tvRegisterDateError;
        public final android.widget.TextView tvIssueDateError;
        public final android.widget.EditText etOwnerCardMobile;

        MoreVehicleInfo(View root) {
            this.root = root;
            etRegisterDate = root.findViewById(R.id.et_register_date);
            etIssueDate = root.findViewById(R.id.et_issue_date);
            etOwnerId = root.findViewById(R.id.et_owner_id);
            etOwnerCardType = root.findViewById(R.id.et_owner_card_type);
            etOwnerCardSex = root.findViewById(R.id.et_owner_card_sex);
            tvRegisterDateError = root.findViewById(R.id.tv_register_date_error);
            tvIssueDateError = root.findViewById(R.id.tv_issue_date_error);
            etOwnerCardMobile = root.findViewById(R.id.et_owner_card_mobile);
        }

        public View getRoot() {
            return root;
        }
    }

    /** Included layout step_view. */
    public static final class StepView {
        public final View root;
        public final android.widget.TextView secondStepView;
        public final android.widget.ImageView imgFirstStep;
        public final android.widget.TextView firstStepView;

        StepView(View root) {
            this.root = root;
            secondStepView = root.findViewById(R.id.second_step_view);
            imgFirstStep = root.findViewById(R.id.img_first_step);
            firstStepView = root.findViewById(R.id.first_step_view);
        }

        public View getRoot() {
            return root;
        }
    }
}
