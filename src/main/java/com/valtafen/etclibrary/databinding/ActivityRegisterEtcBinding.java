package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_register_etc, written by hand in place of the generated view binding class.
 */
public final class ActivityRegisterEtcBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.EditText etUserIdCardNumber;
    public final android.widget.EditText etUserIdCardName;
    public final android.widget.EditText etUserIdCardAddress;
    public final android.widget.Button btnNext;
    public final android.widget.TextView frameIdCardFront;
    public final android.widget.TextView frameIdCardBack;
    public final android.widget.EditText tvPhoneNumber;
    public final android.widget.Button btnGetSmsCode;
    public final android.widget.TextView tvIdCardType;
    public final android.widget.ImageView imgIdCardType;
    public final android.widget.LinearLayout llIdCardType;
    public final android.widget.EditText etInputVerificationCode;
    public final android.widget.TextView tvInfoTip;
    public final android.widget.TextView tvTip;
    public final android.widget.LinearLayout llVerificationCode;
    public final android.widget.LinearLayout llSendVerificationCode;
    public final StepBar stepBar;
    public final android.widget.TextView tvVerificationCodeError;
    public final android.view.View viewVerificationCodeLine;
    public final android.widget.TextView tvIdCardNumberError;
    public final android.widget.TextView tvIdCardNameError;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.TextView tvIdCardBackHint;
    public final android.widget.ImageView imgIdCardBack;
    public final android.view.View viewIdCardBackBg;
    public final android.widget.TextView tvIdCardFrontHint;
    public final android.widget.ImageView imgIdCardFront;
    public final android.view.View viewIdCardFrontBg;

    private ActivityRegisterEtcBinding(android.widget.LinearLayout root) {
        rootView = root;
        etUserIdCardNumber = root.findViewById(R.id.et_user_id_card_number);
        etUserIdCardName = root.findViewById(R.id.et_user_id_card_name);
        etUserIdCardAddress = root.findViewById(R.id.et_user_id_card_address);
        btnNext = root.findViewById(R.id.btn_next);
        frameIdCardFront = root.findViewById(R.id.frame_id_card_front);
        frameIdCardBack = root.findViewById(R.id.frame_id_card_back);
        tvPhoneNumber = root.findViewById(R.id.tv_phone_number);
        btnGetSmsCode = root.findViewById(R.id.btn_get_sms_code);
        tvIdCardType = root.findViewById(R.id.tv_id_card_type);
        imgIdCardType = root.findViewById(R.id.img_id_card_type);
        llIdCardType = root.findViewById(R.id.ll_id_card_type);
        etInputVerificationCode = root.findViewById(R.id.et_input_verification_code);
        tvInfoTip = root.findViewById(R.id.tv_info_tip);
        tvTip = root.findViewById(R.id.tv_tip);
        llVerificationCode = root.findViewById(R.id.ll_verification_code);
        llSendVerificationCode = root.findViewById(R.id.ll_send_verification_code);
        stepBar = new StepBar(root.findViewById(R.id.step_bar));
        tvVerificationCodeError = root.findViewById(R.id.tv_verification_code_error);
        viewVerificationCodeLine = root.findViewById(R.id.view_verification_code_line);
        tvIdCardNumberError = root.findViewById(R.id.tv_id_card_number_error);
        tvIdCardNameError = root.findViewById(R.id.tv_id_card_name_error);
        titleBar = root.findViewById(R.id.title_bar);
        tvIdCardBackHint = root.findViewById(R.id.tv_id_card_back_hint);
        imgIdCardBack = root.findViewById(R.id.img_id_card_back);
        viewIdCardBackBg = root.findViewById(R.id.view_id_card_back_bg);
        tvIdCardFrontHint = root.findViewById(R.id.tv_id_card_front_hint);
        imgIdCardFront = root.findViewById(R.id.img_id_card_front);
        viewIdCardFrontBg = root.findViewById(R.id.view_id_card_front_bg);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRegisterEtcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterEtcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register_etc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterEtcBinding bind(View root) {
        return new ActivityRegisterEtcBinding((android.widget.LinearLayout) root);
    }

    /** Included layout step_bar. */
    public static final class StepBar {
        public final View root;
        public final android.widget.TextView tvStepOne;
        public final android.widget.ImageView imgStepTwo;
        public final android.widget.TextView tvStepTwo;

        StepBar(View root) {
            this.root = root;
            tvStepOne = root.findViewById(R.id.tv_step_one);
            imgStepTwo = root.findViewById(R.id.img_step_two);
            tvStepTwo = root.findViewById(R.id.tv_step_two);
        }

        public View getRoot() {
            return root;
        }
    }
}
