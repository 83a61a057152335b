package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_consume_list_month, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkConsumeListMonthBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.LinearLayout monthLayout;
    public final android.widget.TextView monthText;
    public final android.widget.ImageView monthArrow;
    public final android.widget.LinearLayout typeLayout;
    public final android.widget.TextView typeText;
    public final android.widget.ImageView typeArrow;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout emptyLayout;

    private ActivityAppSdkConsumeListMonthBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        monthLayout = root.findViewById(R.id.etclibrary_lnlyt__consume_list_month);
        monthText = root.findViewById(R.id.month_text);
        monthArrow = root.findViewById(R.id.month_arrow);
        typeLayout = root.findViewById(R.id.etclibrary_lnlyt__consume_list_type);
        typeText = root.findViewById(R.id.type_text);
        typeArrow = root.findViewById(R.id.type_arrow);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkConsumeListMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkConsumeListMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_consume_list_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkConsumeListMonthBinding bind(View root) {
        return new ActivityAppSdkConsumeListMonthBinding((android.widget.LinearLayout) root);
    }
}
