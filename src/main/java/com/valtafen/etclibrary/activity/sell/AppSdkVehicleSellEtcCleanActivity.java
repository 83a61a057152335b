package com.valtafen.etclibrary.activity.sell;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkObuCountDownActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellEtcCleanBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;

/**
 * 车辆出售清除 OBU：连上 OBU 蓝牙服务后扫描 OBU，倒计时（EtcCleanCountDownTimer）走完仍未完成时到结果页（失败）。
 * 倒计时经 bindingOf 等静态方法取本页的布局、服务与结果页要显示的值。
 */
public class AppSdkVehicleSellEtcCleanActivity extends AppSdkObuCountDownActivity {

    private ActivityAppSdkVehicleSellEtcCleanBinding binding;
    private String plateNo;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSdkVehicleSellEtcCleanBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.titleBar.getLeftButton().setOnClickListener(v -> finish());
        binding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        plateNo = getIntent().getStringExtra(StringResolver.resolve(""));
        bankName = getIntent().getStringExtra(StringResolver.resolve(""));
    }

    @Override
    protected CountDownTimer createTimer() {
        return new EtcCleanCountDownTimer(this, OBU_TIMEOUT_MS, 1000L);
    }

    static ActivityAppSdkVehicleSellEtcCleanBinding bindingOf(AppSdkVehicleSellEtcCleanActivity activity) {
        return activity.binding;
    }

    static BluetoothLeService_activation obuServiceOf(AppSdkVehicleSellEtcCleanActivity activity) {
        return activity.obuService;
    }

    static String plateNoOf(AppSdkVehicleSellEtcCleanActivity activity) {
        return activity.plateNo;
    }

    static String bankNameOf(AppSdkVehicleSellEtcCleanActivity activity) {
        return activity.bankName;
    }
}
