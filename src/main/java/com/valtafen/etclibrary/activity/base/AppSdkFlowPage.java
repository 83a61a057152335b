package com.valtafen.etclibrary.activity.base;

import android.app.Activity;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.widgetview.AppSdkTitleBar;

/**
 * 业务代码不在本仓库中的流程页：标题栏与当前车辆
 */
public final class AppSdkFlowPage {

    private AppSdkFlowPage() {
    }

    public static void show(Activity activity) {
        activity.setContentView(R.layout.app_sdk_activity_flow);
        AppSdkTitleBar titleBar = activity.findViewById(R.id.title_bar);
        titleBar.getLeftButton().setOnClickListener(v -> activity.finish());
        AppSdkUserInfoFullEntity.VehiclesBean vehicle = SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE);
        TextView plate = activity.findViewById(R.id.tv_flow_plate_no);
        plate.setText(vehicle.getPlateNo() == null ? "" : vehicle.getPlateNo());
    }
}
