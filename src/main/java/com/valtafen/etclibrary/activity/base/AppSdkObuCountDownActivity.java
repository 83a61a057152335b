package com.valtafen.etclibrary.activity.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.valtafen.etclibrary.service.BluetoothLeService_activation;

/**
 * 连上 OBU 蓝牙服务、扫描 OBU 并倒计时的流程页（更换、补办、出售清除）：倒计时走完仍未完成时，
 * 由各页的计时器停止服务并到结果页（失败）。
 */
public abstract class AppSdkObuCountDownActivity extends AppSdkBaseActivity implements ServiceConnection {

    /** 操作超时 */
    protected static final long OBU_TIMEOUT_MS = 60000L;

    protected BluetoothLeService_activation obuService;
    private CountDownTimer timer;

    /** 本页的倒计时 */
    protected abstract CountDownTimer createTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, BluetoothLeService_activation.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        obuService = ((BluetoothLeService_activation.LocalBinder) binder).getService();
        timer = createTimer().start();
        obuService.scanLeDevice(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        obuService = null;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (obuService != null) {
            obuService.stop();
        }
        unbindService(this);
        super.onDestroy();
    }
}
