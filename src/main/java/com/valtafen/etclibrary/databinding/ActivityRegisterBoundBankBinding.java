package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_register_bound_bank, written by hand in place of the generated view binding class.
 */
public final class ActivityRegisterBoundBankBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView leftButton;
    public final android.widget.TextView tvTitle;
    public final StepLayout stepLayout;
    public final android.widget.LinearLayout scrollView;
    public final android.widget.LinearLayout cardContainer;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.TextView tvHowUnbind;
    public final android.widget.Button btnSignOtherBank;
    public final android.widget.Button etclibraryBtnSigningOtherBank;

    private ActivityRegisterBoundBankBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        leftButton = root.findViewById(R.id.left_button);
        tvTitle = root.findViewById(R.id.title_button);
        stepLayout = new StepLayout(root.findViewById(R.id.step_layout));
        scrollView = root.findViewById(R.id.scroll_view);
        cardContainer = root.findViewById(R.id.card_container);
        emptyLayout = root.findViewById(R.id.empty_layout);
        tvHowUnbind = root.findViewById(R.id.tv_how_unbind);
        btnSignOtherBank = root.findViewById(R.id.btn_sign_other_bank);
        etclibraryBtnSigningOtherBank = root.findViewById(R.id.etclibrary_btn_signing_other_bank);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRegisterBoundBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBoundBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register_bound_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterBoundBankBinding bind(View root) {
        return new ActivityRegisterBoundBankBinding((android.widget.LinearLayout) root);
    }

    /** Included layout step_layout. */
    public static final class StepLayout {
        public final View root;
        public final android.widget.ImageView previousStepIcon;
        public final android.widget.TextView previousStepText;
        public final android.widget.ImageView currentStepIcon;
        public final android.widget.TextView currentStepText;
        public final android.view.View nextStepLine;
        public final android.widget.TextView nextStepText;

        StepLayout(View root) {
            this.root = root;
            previousStepIcon = root.findViewById(R.id.previous_step_icon);
            previousStepText = root.findViewById(R.id.previous_step_text);
            currentStepIcon = root.findViewById(R.id.current_step_icon);
            currentStepText = root.findViewById(R.id.current_step_text);
            nextStepLine = root.findViewById(R.id.next_step_line);
            nextStepText = root.findViewById(R.id.next_step_text);
        }

        public View getRoot() {
            return root;
        }
    }
}
