package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout payment_select_bank_bound_list, written by hand in place of the generated view binding class.
 */
public final class PaymentSelectBankBoundListBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBarLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleText;
    public final StepBar stepBar;
    public final android.widget.LinearLayout boundBankLayout;
    public final SelectedBankItem selectedBankItem;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.TextView hintText;
    public final android.widget.Button actionButton;

    private PaymentSelectBankBoundListBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBarLayout = root.findViewById(R.id.title_bar_layout);
        backButton = root.findViewById(R.id.left_button);
        titleText = root.findViewById(R.id.title_button);
        stepBar = new StepBar(root.findViewById(R.id.step_bar));
        boundBankLayout = root.findViewById(R.id.bound_bank_layout);
        selectedBankItem = new SelectedBankItem(root.findViewById(R.id.selected_bank_item));
        emptyLayout = root.findViewById(R.id.empty_layout);
        hintText = root.findViewById(R.id.tv_how_unbind);
        actionButton = root.findViewById(R.id.etclibrary_btn_signing_other_bank);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentSelectBankBoundListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentSelectBankBoundListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_select_bank_bound_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentSelectBankBoundListBinding bind(View root) {
        return new PaymentSelectBankBoundListBinding((android.widget.LinearLayout) root);
    }

    /** Included layout step_bar. */
    public static final class StepBar {
        public final View root;
        public final android.widget.ImageView step1Icon;
        public final android.widget.TextView step1Button;
        public final android.widget.ImageView step2Icon;
        public final android.widget.TextView step2Button;
        public final android.widget.TextView step3Button;
        public final android.widget.TextView step4Button;

        StepBar(View root) {
            this.root = root;
            step1Icon = root.findViewById(R.id.step1_icon);
            step1Button = root.findViewById(R.id.step1_button);
            step2Icon = root.findViewById(R.id.step2_icon);
            step2Button = root.findViewById(R.id.step2_button);
            step3Button = root.findViewById(R.id.step3_button);
            step4Button = root.findViewById(R.id.step4_button);
        }

        public View getRoot() {
            return root;
        }
    }

    /** Included layout selected_bank_item. */
    public static final class SelectedBankItem {
        public final View root;
        public final android.widget.ImageView bankLogoView;
        public final android.widget.ImageView circleIconView;
        public final android.widget.TextView bankNameText;
        public final android.widget.TextView bankDescText;
        public final android.widget.LinearLayout extraLayout;
        public final android.widget.TextView actionText;

        SelectedBankItem(View root) {
            this.root = root;
            bankLogoView = root.findViewById(R.id.bank_logo_view);
            circleIconView = root.findViewById(R.id.circle_icon_view);
            bankNameText = root.findViewById(R.id.bank_name_text);
            bankDescText = root.findViewById(R.id.bank_desc_text);
            extraLayout = root.findViewById(R.id.extra_layout);
            actionText = root.findViewById(R.id.etclibrary_tv_bank_binding_or_not);
        }

        public View getRoot() {
            return root;
        }
    }
}
