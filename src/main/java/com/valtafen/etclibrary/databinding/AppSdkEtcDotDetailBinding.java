package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout app_sdk_etc_dot_detail, written by hand in place of the generated view binding class.
 */
public final class AppSdkEtcDotDetailBinding {

    private final android.widget.LinearLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView dotImage;
    public final android.widget.TextView dotNameText;
    public final android.widget.TextView dotTimeText;
    public final android.widget.TextView dotAddressText;
    public final android.widget.TextView dotPhoneText;
    public final android.widget.TextView dotServiceText;
    public final android.widget.Button btnDotPhone;
    public final android.widget.Button btnDotNavigation;

    private AppSdkEtcDotDetailBinding(android.widget.LinearLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        dotImage = root.findViewById(R.id.dot_image);
        dotNameText = root.findViewById(R.id.dot_name_text);
        dotTimeText = root.findViewById(R.id.dot_time_text);
        dotAddressText = root.findViewById(R.id.dot_address_text);
        dotPhoneText = root.findViewById(R.id.dot_phone_text);
        dotServiceText = root.findViewById(R.id.dot_service_text);
        btnDotPhone = root.findViewById(R.id.etclibrary_btn_dot_phone);
        btnDotNavigation = root.findViewById(R.id.etclibrary_btn_dot_navigation);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AppSdkEtcDotDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppSdkEtcDotDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_sdk_etc_dot_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSdkEtcDotDetailBinding bind(View root) {
        return new AppSdkEtcDotDetailBinding((android.widget.LinearLayout) root);
    }
}
