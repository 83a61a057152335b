package com.obnonex.charge.own.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.charge.own.cmd.CommonResponseMessage;
import com.obnonex.charge.own.cmd.StopChargeResponseMessage;
import com.obnonex.charge.own.mvp.contract.ChargeBindContract;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileMessageParser;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.obnonex.common.util.RxPermissionUtils;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;
import com.welreria.mgbase.util.LoginUserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * 充电桩：按蓝牙名扫描、连接，读取桩信息与状态，发送充电、指示灯、提示音、预约与绑定车辆的命令；
 * 命令的应答到后重新读取状态。扫描 15 秒、连接 20 秒无结果按超时处理
 */
public class ChargeBindPresenter implements ChargeBindContract.Presenter {

    private static final int WHAT_SCAN_TIMEOUT = 7;
    static final int WHAT_CONNECT_TIMEOUT = 8;

    private final ChargeBindContract.View mView;
    private final Activity mActivity;
    private final AnYueChangingPileMessageParser parser = new AnYueChangingPileMessageParser();
    private final Handler mHandler;
    private final PileScanCallback scanCallback = new PileScanCallback(this);
    private String bluetoothName;
    /** 正在扫描、尚未找到桩 */
    private boolean isScan;
    private boolean isBlueCancel;
    private boolean synInfo;
    private BroadcastReceiver bluetoothReceiver;

    @Inject
    public ChargeBindPresenter(ChargeBindContract.View view, Activity activity) {
        this.mView = view;
        this.mActivity = activity;
        this.mHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == WHAT_SCAN_TIMEOUT) {
                stopScan();
                mView.blueScanTimeout();
            } else if (msg.what == WHAT_CONNECT_TIMEOUT) {
                BleDeviceManager.closeBle();
                mView.blueConnectTimeout();
            }
            return true;
        });
        BleDeviceManager.setServiceListener(new BleDeviceManager.ServiceListener() {
            @Override
            public void onAllServiceDiscover(BluetoothGatt gatt) {
            }

            @Override
            public void onDeviceServiceDiscover(BluetoothGatt gatt) {
                mHandler.post(() -> requestSysInfo());
            }

            @Override
            public void onDeviceServiceNotDiscover(BluetoothGatt gatt) {
            }
        });
        BleDeviceManager.setCharacteristicListener((gatt, characteristic) -> { });
        BleDeviceManager.setDescriptorListener((gatt, descriptor) -> { });
        BleDeviceManager.setDisconnectListener(gatt -> mHandler.post(() -> {
            synInfo = false;
            mView.setViewOnPileStatus(ChargeBindActivity.PileStatus.DISCONNECTED);
        }));
        EventBus.getDefault().register(parser);
        EventBus.getDefault().register(this);
    }

    // 供 PileScanCallback / ScannedPileConnectTask 使用
    static boolean isScanning(ChargeBindPresenter presenter) {
        return presenter.isScan && !presenter.isBlueCancel;
    }

    static void setScanning(ChargeBindPresenter presenter, boolean isScan) {
        presenter.isScan = isScan;
        if (!isScan) {
            presenter.stopScan();
        }
    }

    static Context activityOf(ChargeBindPresenter presenter) {
        return presenter.mActivity;
    }

    static Handler handlerOf(ChargeBindPresenter presenter) {
        return presenter.mHandler;
    }

    static String bluetoothNameOf(ChargeBindPresenter presenter) {
        return presenter.bluetoothName;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private void stopScan() {
        mHandler.removeMessages(WHAT_SCAN_TIMEOUT);
        if (adapter() != null) {
            adapter().stopLeScan(scanCallback);
        }
    }

    @Override
    public void checkBluetoothIsOpen() {
        if (adapter() != null && adapter().isEnabled()) {
            mView.closeBluetoothNotOpenDialog();
            mView.bluetoothOpen();
        } else {
            mView.showBluetoothNotOpenDialog();
        }
    }

    @Override
    public void startScanBlue(String bluetoothName) {
        this.bluetoothName = bluetoothName;
        isScan = true;
        isBlueCancel = false;
        mView.blueConnecting();
        mHandler.sendEmptyMessageDelayed(WHAT_SCAN_TIMEOUT, 15000);
        adapter().startLeScan(scanCallback);
    }

    @Override
    public void registerBluetoothReceiver(Activity context) {
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    mView.bluetoothOpen();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    BleDeviceManager.closeBle();
                    mView.bluetoothClose();
                }
            }
        };
        context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void unRegisterBluetoothReceiver(Activity activity) {
        if (bluetoothReceiver != null) {
            activity.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }

    @Override
    public void requestSysInfo() {
        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(WHAT_CONNECT_TIMEOUT, 20000);
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadSysInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadSysInfoResponseMessage(ReadSysInfoResponseMessage message) {
        mHandler.removeMessages(WHAT_CONNECT_TIMEOUT);
        mView.closeConnecting();
        message.setConnected(true);
        if (!synInfo) {
            synInfo = true;
            ChargePreferenceCenter.setChargBindInfo(message);
            mView.updatPileInfo(message);
        } else {
            mView.timerUpdatPileInfo(message);
        }
        ChargePreferenceCenter.updateChargInfo(message);
        ChargePreferenceCenter.setLastUseChargInfo(message);
        mView.setViewOnPileStatus(ChargeBindActivity.PileStatus.of(message.getPileStatus()));
    }

    /** 命令的应答：重新读取状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonResponseMessage(CommonResponseMessage message) {
        if (message.getResponse() != 0) {
            mView.showGunNotConnect();
        }
        requestSysInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopChargeResponseMessage(StopChargeResponseMessage message) {
        mView.closeStopChargeDialog();
        requestSysInfo();
    }

    @Override
    public void chargStart() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgStartCharge());
    }

    @Override
    public void chargStop() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgStopCharge());
    }

    @Override
    public void charging() {
        requestSysInfo();
    }

    @Override
    public void openLight() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgLight(true));
        mView.openLight();
    }

    @Override
    public void closeLight() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgLight(false));
        mView.closeLight();
    }

    @Override
    public void soundChange(int symbl) {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgVoice(symbl));
    }

    @Override
    public void orderStart(int timeCharg, int powerLimit, int elecQuantitiy, int timeLimit) {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgSchedule(timeCharg, powerLimit, elecQuantitiy, timeLimit));
        mView.setTimeCharge(true);
    }

    @Override
    public void orderStop() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgSchedule(0, 0, 0, 0));
        mView.setTimeCharge(false);
    }

    @Override
    public void sendVinMessage() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgVin(LoginUserUtil.getVin()));
    }

    @Override
    public void sendVinClearMessage() {
        BleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgVin(null));
    }

    /** 换一个桩：断开当前连接后重新扫描 */
    @Override
    public void pileChange() {
        BleDeviceManager.closeBle();
        synInfo = false;
        startScanBlue(mView.getCurrentPileNum());
    }

    @Override
    public boolean isSynInfo() {
        return synInfo;
    }

    @Override
    public void setScanFlag(boolean isBlueCancel) {
        this.isBlueCancel = isBlueCancel;
        if (isBlueCancel) {
            stopScan();
        }
    }

    @Override
    public void stopAllMessage() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void resetConnection(BluetoothGatt gatt) {
        BleDeviceManager.closeBle();
        synInfo = false;
    }

    @Override
    public void requestLocationPermission() {
        RxPermissionUtils.applyPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                checkBluetoothIsOpen();
            }
        });
    }

    @Override
    public void uiDestroy() {
        stopScan();
        stopAllMessage();
        unRegisterBluetoothReceiver(mActivity);
    }

    @Override
    public void destroy() {
        uiDestroy();
        EventBus.getDefault().unregister(parser);
        EventBus.getDefault().unregister(this);
        BleDeviceManager.setServiceListener(null);
        BleDeviceManager.setCharacteristicListener(null);
        BleDeviceManager.setDescriptorListener(null);
        BleDeviceManager.setDisconnectListener(null);
    }
}
