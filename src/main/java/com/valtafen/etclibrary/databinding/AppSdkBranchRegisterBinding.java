package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_branch_register, written by hand in place of the generated view binding class.
 */
public final class AppSdkBranchRegisterBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.EditText etBranchName;
    public final android.widget.ImageView imgDeleteContent;
    public final android.widget.TextView tvAgent;
    public final android.widget.ImageView imgSearchAgent;
    public final android.widget.ImageView imgCheckBoxSetMineAgent;
    public final android.widget.TextView tvCheckBoxSetMineAgent;
    public final android.widget.Button btnRegisterBranchEnterprise;

    private AppSdkBranchRegisterBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        etBranchName = root.findViewById(R.id.et_branch_name);
        imgDeleteContent = root.findViewById(R.id.img_delete_content);
        tvAgent = root.findViewById(R.id.tv_agent);
        imgSearchAgent = root.findViewById(R.id.img_search_agent);
        imgCheckBoxSetMineAgent = root.findViewById(R.id.img_check_box_set_mine_agent);
        tvCheckBoxSetMineAgent = root.findViewById(R.id.tv_check_box_set_mine_agent);
        btnRegisterBranchEnterprise = root.findViewById(R.id.btn_register_branch_enterprise);
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppSdkBranchRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkBranchRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_branch_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkBranchRegisterBinding bind(View root) {
        return new AppSdkBranchRegisterBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
    }
}
