package com.valtafen.etclibrary.activity.register;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterEtcActivationBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;

/**
 * OBU 激活：连上激活蓝牙服务后扫描 OBU 并激活；倒计时（ActivationCountDownTimer）走完仍未激活时，
 * 记下这次操作并到激活结果页（失败）。
 */
public class AppSdkRegisterEtcActivationActivity extends AppSdkBaseActivity implements ServiceConnection {

    /** 激活超时 */
    private static final long ACTIVATION_TIMEOUT_MS = 60000L;

    ActivityAppSdkRegisterEtcActivationBinding binding;
    BluetoothLeService_activation activationHelper;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSdkRegisterEtcActivationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.titleBar.getLeftButton().setOnClickListener(v -> finish());
        binding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        bindService(new Intent(this, BluetoothLeService_activation.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activationHelper = ((BluetoothLeService_activation.LocalBinder) binder).getService();
        timer = new ActivationCountDownTimer(this, ACTIVATION_TIMEOUT_MS, 1000L).start();
        activationHelper.scanLeDevice(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activationHelper = null;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (activationHelper != null) {
            activationHelper.stop();
        }
        unbindService(this);
        super.onDestroy();
    }
}
