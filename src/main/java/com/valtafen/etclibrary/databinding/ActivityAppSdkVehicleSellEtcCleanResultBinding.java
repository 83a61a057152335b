package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtafen.etclibrary.R;

/**
 * Binding for layout activity_app_sdk_vehicle_sell_etc_clean_result, written by hand in place of the generated view binding class.
 */
public final class ActivityAppSdkVehicleSellEtcCleanResultBinding {

    private final android.widget.RelativeLayout rootView;
    public final com.valtafen.etclibrary.widgetview.AppSdkTitleBar titleBar;
    public final android.widget.ImageView statusImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;
    public final android.widget.Button resubmitButton;
    public final android.widget.Button nextButton;

    private ActivityAppSdkVehicleSellEtcCleanResultBinding(android.widget.RelativeLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        statusImage = root.findViewById(R.id.status_image);
        titleText = root.findViewById(R.id.title_text);
        messageText = root.findViewById(R.id.message_text);
        resubmitButton = root.findViewById(R.id.btn_resubmit_to_clear);
        nextButton = root.findViewById(R.id.etclibrary_btn_next);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSdkVehicleSellEtcCleanResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppSdkVehicleSellEtcCleanResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_etc_clean_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAppSdkVehicleSellEtcCleanResultBinding bind(View root) {
        return new ActivityAppSdkVehicleSellEtcCleanResultBinding((android.widget.RelativeLayout) root);
    }
}
