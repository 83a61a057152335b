package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_manager_branch_search, written by hand in place of the generated view binding class.
 */
public final class AppSdkManagerBranchSearchBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar layoutHeader;
    public final android.widget.ImageView imgHeaderBackIcon;
    public final android.widget.LinearLayout llSearchAction;
    public final android.widget.EditText etSearchContent;
    public final android.widget.ImageView imgClearInputContent;
    public final android.widget.TextView tvSearchBranchEnterprise;
    public final android.view.View viewSearchLine;
    public final android.widget.TextView tvSearchAgentResult;
    public final android.widget.ImageView imgSearchEmpty;
    public final android.widget.TextView tvSearchEmpty;

    private AppSdkManagerBranchSearchBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
        rootView = root;
        layoutHeader = root.findViewById(R.id.layout_header);
        imgHeaderBackIcon = root.findViewById(R.id.img_header_back_icon);
        llSearchAction = root.findViewById(R.id.ll_search_action);
        etSearchContent = root.findViewById(R.id.et_search_content);
        imgClearInputContent = root.findViewById(R.id.img_clear_input_content);
        tvSearchBranchEnterprise = root.findViewById(R.id.tv_search_branch_enterprise);
        viewSearchLine = root.findViewById(R.id.view_search_line);
        tvSearchAgentResult = root.findViewById(R.id.tv_search_agent_result);
        imgSearchEmpty = root.findViewById(R.id.img_search_empty);
        tvSearchEmpty = root.findViewById(R.id.tv_search_empty);
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppSdkManagerBranchSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkManagerBranchSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_manager_branch_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkManagerBranchSearchBinding bind(View root) {
        return new AppSdkManagerBranchSearchBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
    }
}
