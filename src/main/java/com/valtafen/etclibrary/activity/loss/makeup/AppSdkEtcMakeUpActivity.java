package com.valtafen.etclibrary.activity.loss.makeup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkObuCountDownActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcMakeUpBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;

/**
 * OBU 补办：连上 OBU 蓝牙服务后扫描 OBU，倒计时（MakeUpCountDownTimer）走完仍未完成时到结果页（失败）。
 * 倒计时经 bindingOf 等静态方法取本页的布局、服务与结果页要显示的值。
 */
public class AppSdkEtcMakeUpActivity extends AppSdkObuCountDownActivity {

    private ActivityAppSdkEtcMakeUpBinding binding;
    private String obuNumber;
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSdkEtcMakeUpBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.titleBar.getLeftButton().setOnClickListener(v -> finish());
        binding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        obuNumber = getIntent().getStringExtra(StringResolver.resolve(""));
        vehicleId = getIntent().getStringExtra(StringResolver.resolve(""));
    }

    @Override
    protected CountDownTimer createTimer() {
        return new MakeUpCountDownTimer(this, OBU_TIMEOUT_MS, 1000L);
    }

    static ActivityAppSdkEtcMakeUpBinding bindingOf(AppSdkEtcMakeUpActivity activity) {
        return activity.binding;
    }

    static BluetoothLeService_activation obuServiceOf(AppSdkEtcMakeUpActivity activity) {
        return activity.obuService;
    }

    static String obuNumberOf(AppSdkEtcMakeUpActivity activity) {
        return activity.obuNumber;
    }

    static String vehicleIdOf(AppSdkEtcMakeUpActivity activity) {
        return activity.vehicleId;
    }
}
