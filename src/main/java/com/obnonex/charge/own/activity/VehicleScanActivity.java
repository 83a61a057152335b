package com.obnonex.charge.own.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.charge.R;
import com.obnonex.charge.own.activity.strategy.VehicleBaseScanStrategy;
import com.obnonex.charge.own.activity.strategy.VehicleScanStrategy;
import com.obnonex.charge.own.di.component.DaggerVehicleScanComponent;
import com.obnonex.charge.own.di.module.VehicleScanModule;

/**
 * 车辆扫码：与扫码添加充电桩同一套预览与识别，界面（帮助、手动输入、说明）与结果交给扫描策略；
 * 默认策略把识别结果（extra "scan_result"）交回打开本页的页面
 */
@Route(path = "/charge/VehicleScanActivity")
public class VehicleScanActivity extends ChargeScanActivity {

    public static final String EXTRA_SCAN_RESULT = "scan_result";

    private VehicleScanStrategy strategy;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_activity_vehicle_scan;
    }

    @Override
    protected void injectComponent() {
        DaggerVehicleScanComponent.builder().activityComponent(getActivityComponent())
                .vehicleScanModule(new VehicleScanModule(this)).build().inject(this);
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(R.string.charge_vehicle_scan_title);
    }

    @Override
    protected void setUpView() {
        strategy = new VehicleBaseScanStrategy(this) {
            @Override
            public void onScanBefore() {
                super.onScanBefore();
                showIvHelp();
                showHandInput();
            }

            @Override
            protected void click(View view) {
                if (view == tvHandInput) {
                    vehicleScanActivity.handInputClick();
                } else {
                    tvDesc.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScanResult(String result) {
                vehicleScanActivity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, result));
                vehicleScanActivity.finish();
            }
        };
        strategy.onScanBefore();
        super.setUpView();
    }

    @Override
    public void scanSuccess(String result) {
        strategy.onScanResult(result);
    }

    @Override
    public void scanFailed() {
        super.scanFailed();
        strategy.onScanFail();
    }
}
