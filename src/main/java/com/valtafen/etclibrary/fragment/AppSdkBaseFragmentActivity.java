package com.valtafen.etclibrary.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.utils.SessionManager;

/**
 * SDK 首页：当前用户与其车辆；各业务页完成后回到这里
 */
public class AppSdkBaseFragmentActivity extends AppSdkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_sdk_activity_base_fragment);
        showVehicle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showVehicle();
    }

    private void showVehicle() {
        TextView plate = findViewById(R.id.tv_home_plate_no);
        AppSdkUserInfoFullEntity.VehiclesBean vehicle = SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE);
        plate.setText(vehicle == null || vehicle.getPlateNo() == null ? "" : vehicle.getPlateNo());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppConstants.finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
