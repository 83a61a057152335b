package com.valtafen.etclibrary.activity.device.check;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcCheckBinding;
import com.valtafen.etclibrary.service.BluetoothLeService;

/**
 * OBU 查询：连上 OBU 蓝牙服务后查找并连接当前车辆的 OBU，超时或失败时到查询结果页。
 * 倒计时（CheckCountDownTimer）与查询过程的广播（CheckActionReceiver）经 failCheck、bindingOf 等静态方法回到这里。
 */
public class AppSdkEtcCheckActivity extends AppSdkBaseActivity implements ServiceConnection {

    /** 查询超时 */
    private static final long CHECK_TIMEOUT_MS = 30000L;

    private ActivityAppSdkEtcCheckBinding binding;
    private BluetoothLeService service;
    private CountDownTimer timer;
    private CheckActionReceiver receiver;
    /** 连上后是否直接开始查询业务 */
    private boolean startBusinessOnConnect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppSdkEtcCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.titleBar.getLeftButton().setOnClickListener(v -> finish());
        binding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        receiver = new CheckActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.resolve(""));
        registerReceiver(receiver, filter);
        bindService(new Intent(this, BluetoothLeService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((BluetoothLeService.LocalBinder) binder).getService();
        timer = new CheckCountDownTimer(this, CHECK_TIMEOUT_MS, 1000L).start();
        service.startCheck(false);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (service != null) {
            service.stopCheck();
        }
        unregisterReceiver(receiver);
        unbindService(this);
        super.onDestroy();
    }

    /** 查询失败：到结果页 */
    private void fail(String message) {
        startActivity(new Intent(this, AppSdkEtcCheckResultActivity.class)
                .putExtra(StringResolver.resolve(""), false)
                .putExtra(StringResolver.resolve(""), message));
        finish();
    }

    /** 蓝牙已关闭 */
    static void failCheckBluetoothOff(AppSdkEtcCheckActivity activity) {
        activity.fail(StringResolver.resolve(""));
    }

    static void failCheck(AppSdkEtcCheckActivity activity, String message) {
        activity.fail(message);
    }

    static ActivityAppSdkEtcCheckBinding bindingOf(AppSdkEtcCheckActivity activity) {
        return activity.binding;
    }

    static BluetoothLeService serviceOf(AppSdkEtcCheckActivity activity) {
        return activity.service;
    }

    static CountDownTimer timerOf(AppSdkEtcCheckActivity activity) {
        return activity.timer;
    }

    static boolean startBusinessOnConnectOf(AppSdkEtcCheckActivity activity) {
        return activity.startBusinessOnConnect;
    }
}
