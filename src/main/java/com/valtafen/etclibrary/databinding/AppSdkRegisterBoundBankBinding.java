package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_register_bound_bank, written by hand in place of the generated view binding class.
 */
public final class AppSdkRegisterBoundBankBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView backButton;
    public final StepHeader stepHeader;
    public final android.widget.LinearLayout bankInfoLayout;
    public final PaymentItem paymentItem;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.TextView howUnbindText;
    public final android.widget.Button confirmButton;

    private AppSdkRegisterBoundBankBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        backButton = root.findViewById(R.id.left_button);
        stepHeader = new StepHeader(root.findViewById(R.id.step_header));
        bankInfoLayout = root.findViewById(R.id.bank_info_layout);
        paymentItem = new PaymentItem(root.findViewById(R.id.payment_item));
        emptyLayout = root.findViewById(R.id.empty_layout);
        howUnbindText = root.findViewById(R.id.tv_how_unbind);
        confirmButton = root.findViewById(R.id.etclibrary_btn_signing_other_bank);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AppSdkRegisterBoundBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkRegisterBoundBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_register_bound_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkRegisterBoundBankBinding bind(View root) {
        return new AppSdkRegisterBoundBankBinding((android.widget.LinearLayout) root);
    }

    /** Included layout step_header. */
    public static final class StepHeader {
        public final View root;
        public final android.widget.ImageView stepOneIcon;
        public final android.widget.TextView stepOneText;
        public final android.widget.ImageView stepTwoIcon;
        public final android.widget.TextView stepTwoText;
        public final android.widget.TextView stepThreeText;
        public final android.widget.TextView stepFourText;

        StepHeader(View root) {
            this.root = root;
            stepOneIcon = root.findViewById(R.id.step_one_icon);
            stepOneText = root.findViewById(R.id.step_one_text);
            stepTwoIcon = root.findViewById(R.id.step_two_icon);
            stepTwoText = root.findViewById(R.id.step_two_text);
            stepThreeText = root.findViewById(R.id.step_three_text);
            stepFourText = root.findViewById(R.id.step_four_text);
        }

        public View getRoot() {
            return root;
        }
    }

    /** Included layout payment_item. */
    public static final class PaymentItem {
        public final View root;
        public final android.widget.ImageView bankLogoImage;
        public final android.widget.TextView bankNameText;
        public final android.widget.TextView cardNameText;
        public final android.widget.ImageView cardImage;
        public final android.widget.LinearLayout detailLayout;
        public final android.widget.TextView bindStatusText;

        PaymentItem(View root) {
            this.root = root;
            bankLogoImage = root.findViewById(R.id.bank_logo_image);
            bankNameText = root.findViewById(R.id.bank_name_text);
            cardNameText = root.findViewById(R.id.card_name_text);
            cardImage = root.findViewById(R.id.card_image);
            detailLayout = root.findViewById(R.id.detail_layout);
            bindStatusText = root.findViewById(R.id.etclibrary_tv_bank_binding_or_not);
        }

        public View getRoot() {
            return root;
        }
    }
}
