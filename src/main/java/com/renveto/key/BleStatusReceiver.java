/*
 * Translates broadcasts into updates of the shared DigitalKeySDK state (bleStatus, isScanning) and
 * calls on its connectCallBack. The broadcasts are the SDK's own com.obnonex actions plus system
 * pairing, bond and adapter broadcasts. onReceive switches on the intent action, so each broadcast
 * takes exactly one branch. Some branches schedule work on sdk.mHandler when isBleStabilityTest is
 * set, re-arming a stability test or a scan 15 seconds later. Bond changes are filtered to the
 * key's own MAC, and a successful bond persists that MAC for later broadcasts.
 */
package com.renveto.key;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.ocs.carlink.CarLinkManager;
import com.renveto.key.bean.PhoneType;
import com.renveto.key.ble.DigitalKeyService;
import com.renveto.key.config.DKConfigManager;
import com.renveto.key.constant.Constants;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AppGlobals;
import com.renveto.key.utils.RomUtil;
import com.renveto.key.utils.SPUtils;

/**
 * Turns the SDK's own com.obnonex broadcasts and system Bluetooth broadcasts into bleStatus values
 * and connectCallBack calls. The codes set here are 4 for pairing or bonding, 5 for bonded and 6
 * for not bonded.
 */
class BleStatusReceiver extends BroadcastReceiver {

    /**
     * Shared SDK instance; this receiver reads and writes its fields directly rather than through
     * methods.
     */
    final DigitalKeySDK sdk;

    BleStatusReceiver(DigitalKeySDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.obnonex.ACTION_BLE_STATUS":
                // The raw status code is stored unchanged in bleStatus and reported below for
                // every value; only 0 gets the extra disconnect handling.
                int tempValue = intent.getIntExtra("com.obnonex.ACTION_BLE_STATUS", 0);
                HiLog.i("receiver ble status  = " + " " + tempValue);
                sdk.bleStatus = tempValue;
                if(tempValue == 0) {
                    // A disconnect ends any scan in progress, so isScanning is cleared before
                    // anything else here can start a new one.
                    sdk.isScanning = false;
                    HiLog.i( " STATE_DISCONNECTED  isBleStabilityTest:"+sdk.isBleStabilityTest);
                    if(sdk.isBleStabilityTest){
                        HiLog.i( " STATE_DISCONNECTED  延迟15s开始稳定性测试");
                        // Removing message 2 and any pending copy of the runnable first leaves
                        // exactly one stability test queued, even if several disconnects arrive
                        // within the 15 s window.
                        sdk.mHandler.removeMessages(2);
                        sdk.mHandler.removeCallbacks(sdk.mTestStabilityRunnable);
                        sdk.mHandler.postDelayed(sdk.mTestStabilityRunnable,15*1000);
                    }

                    // On OPPO ROMs the car-link service is told the key for the current carId has
                    // dropped. Nothing is sent when no carId is stored.
                    if(RomUtil.isOppo()) {
                        try {
                            String carId = PullLiveManager.getInstance(AppGlobals.INSTANCE.get()).getBluetoothKey().getCarId();
                            if(!TextUtils.isEmpty(carId)) {
                                CarLinkManager.getInstance()
                                        .notifyBluetoothKeyStateChanged(Constants.SAIC_COMPANY_ID,carId,
                                                1,1);//通知车钥匙断开
                            }
                        }catch (Exception e){
                            // Any failure in the OPPO notification is only logged, so the callback
                            // below still receives the disconnect status.
                            HiLog.e(" oppo notifyBluetoothKeyStateChanged Exception "+e.getMessage());
                        }
                    }
                }
                if (null != sdk.connectCallBack) {
                    sdk.connectCallBack.bleStatus(sdk.bleStatus);
                }
                break;
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    sdk.bleStatus = 4;
                    if (null != sdk.connectCallBack) {
                        sdk.connectCallBack.bleStatus(sdk.bleStatus);
                    }
                    // The pairing variant is logged only, defaulting to -1 when the extra is
                    // absent; the value reported to the app is fixed at 4.
                    HiLog.i( " ACTION_PAIRING_REQUEST =  " + intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1));
                    break;

                case "com.obnonex.ACTION_BLE_SCAN_TIMEOUT":
                    //状态不进行上报
                    sdk.connectCallBack.scanTimeOut();
                    if(sdk.isBleStabilityTest){
                        HiLog.d("DigitalKeySDK","稳定性测试中，未扫描到设备，15s重新尝试连接");
                        sdk.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // During a stability test a scan timeout schedules a fresh
                                // automatic scan after 15 s, so the test keeps cycling without app
                                // input.
                                sdk.startAutoScanNew();
                            }
                        },15*1000);
                    }
                    break;

                case "com.obnonex.ACTION_BLE_READ_DATA":
                    byte[] value = intent.getByteArrayExtra("com.obnonex.ACTION_BLE_READ_DATA");
                    // The raw notification bytes are handed to the SDK unparsed; decoding happens
                    // in dealDropNotificationValue.
                    sdk.dealDropNotificationValue(value);
                    break;
                case "com.obnonex.ACTION_BLE_KEY_PAIR":
                    String code = intent.getStringExtra("com.obnonex.ACTION_BLE_KEY_PAIR");
                    HiLog.i("DigitalKeySDK", "notify app paringCode = " + code);
                    if (null != sdk.connectCallBack) {
                        // The pairing code string is forwarded as received and may be null if the
                        // extra is missing.
                        sdk.connectCallBack.paringCode(code);
                    }
                    break;
                case "com.obnonex.ACTION_BLE_KEY_PAIR_PULL_LIVE":
                    HiLog.d(" 拉活场景下 本地蓝牙配对记录删除了 , 通知 App  ");
                    if (null != sdk.connectCallBack) {
                        sdk.connectCallBack.pullLiveNoPair();
                    }
                    break;
                case "com.obnonex.ACTION_BLE_GATT_CONNECT_TIMEOUT":
                    HiLog.d("DigitalKeySDK","ACTION_BLE_GATT_CONNECT_TIMEOUT");
                    sdk.connectCallBack.gattConnectError();
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    try {
                        // The EXTRA_BOND_STATE value is only logged; the branches below decide on
                        // device.getBondState() instead.
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        HiLog.d(" BluetoothDevice.ACTION_BOND_STATE_CHANGED EXTRA_BOND_STATE value = " + bondState);
                    } catch (Exception e) {
                        HiLog.e(" paring broadCast receiver exception : " + e.getMessage());
                    }
                    HiLog.d(" BluetoothDevice.ACTION_BOND_STATE_CHANGED EXTRA_DEVICE value = " + device.getBondState());
                    // Only the car the SDK connects to counts: the PhoneType's MAC, else the one
                    // bonded before. Other devices (headphones, watches) are ignored.
                    PhoneType keyType = DigitalKeySDK.phoneTypeOf(sdk);
                    // Example: with no PhoneType, or one whose macAddress is empty, the MAC saved
                    // at the last bond is used; if that is also unset, equalsIgnoreCase gets null,
                    // returns false, and the event is ignored.
                    String keyMac = keyType != null && !TextUtils.isEmpty(keyType.macAddress) ? keyType.macAddress
                            : SPUtils.getInstance().getStringValue(Constants.SP_BONDED_DEVICE_MAC);
                    // The comparison ignores case, so "aa:bb…" and "AA:BB…" match.
                    if (!device.getAddress().equalsIgnoreCase(keyMac)) {
                        break;
                    }
                    if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                        HiLog.i("蓝牙配对状态 绑定中(BOND_BONDING)  ");
                        sdk.bleStatus = 4;
                        sdk.connectCallBack.bleStatus(sdk.bleStatus);
                    } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        HiLog.i("蓝牙配对状态 绑定成功(BOND_BONDED)  ");

                        String macAddress = device.getAddress();
                        // Saving the MAC lets later bond events pass the filter above even when no
                        // PhoneType is available.
                        SPUtils.getInstance().setStringValue(Constants.SP_BONDED_DEVICE_MAC,macAddress);
                        DKConfigManager.getInstance().setBluetoothDevice(device);
                        sdk.bleStatus = 5;
                        sdk.connectCallBack.bleStatus(sdk.bleStatus);
                    } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        HiLog.i("蓝牙配对状态 未配对(BOND_NONE)  ");
                        DigitalKeyService.LocalBinder service = sdk.mService;
                        // Bond states other than the three handled, such as ERROR, change nothing.
                        sdk.bleStatus = 6;
                        sdk.connectCallBack.bleStatus(sdk.bleStatus);
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Adapter states map to bleAction codes as OFF 1, TURNING_OFF 2, TURNING_ON 3,
                    // ON 4; a missing extra reads as 0 and matches no case.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            HiLog.d("蓝牙正在打开");
                            if (null != sdk.connectCallBack) {
                                sdk.connectCallBack.bleAction(3);
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                            HiLog.d("蓝牙已经打开");
                            if (null != sdk.connectCallBack) {
                                sdk.connectCallBack.bleAction(4);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            HiLog.d("蓝牙正在关闭");
                            if (null != sdk.connectCallBack) {
                                sdk.connectCallBack.bleAction(2);
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            HiLog.d("蓝牙已经关闭");
                            if (null != sdk.connectCallBack) {
                                sdk.connectCallBack.bleAction(1);
                            }
                            // isScanning is cleared whether or not a callback is registered, since
                            // no scan can continue with the adapter off.
                            sdk.isScanning = false;
                            break;
                    }
                    break;
                default:
                    break;
        }
    }

}
