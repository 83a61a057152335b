package com.valtafen.etclibrary.activity.device.replace;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkObuCountDownActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcReplaceBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;

/**
 * OBU 更换：连上 OBU 蓝牙服务后扫描 OBU，倒计时（ReplaceCountDownTimer）走完仍未完成时到结果页（失败）。
 * 倒计时经 bindingOf 等静态方法取本页的布局、服务与结果页要显示的值。
 */
public class AppSdkEtcReplaceActivity extends AppSdkObuCountDownActivity {

    private ActivityAppSdkEtcReplaceBinding binding;
    private String obuNumber;
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSdkEtcReplaceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.titleBar.getLeftButton().setOnClickListener(v -> finish());
        binding.titleBar.getTitleButton().setText(StringResolver.b(""));
        obuNumber = getIntent().getStringExtra(StringResolver.b(""));
        vehicleId = getIntent().getStringExtra(StringResolver.b(""));
    }

    @Override
    protected CountDownTimer createTimer() {
        return new ReplaceCountDownTimer(this, OBU_TIMEOUT_MS, 1000L);
    }

    static ActivityAppSdkEtcReplaceBinding bindingOf(AppSdkEtcReplaceActivity activity) {
        return activity.binding;
    }

    static BluetoothLeService_activation obuServiceOf(AppSdkEtcReplaceActivity activity) {
        return activity.obuService;
    }

    static String obuNumberOf(AppSdkEtcReplaceActivity activity) {
        return activity.obuNumber;
    }

    static String vehicleIdOf(AppSdkEtcReplaceActivity activity) {
        return activity.vehicleId;
    }
}
