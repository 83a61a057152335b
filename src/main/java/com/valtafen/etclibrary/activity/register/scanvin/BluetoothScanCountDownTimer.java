/*
 * Counts down a device scan for AppSdkScanVinActivity and decides what to do when it ends. While
 * ticking, it removes the click listeners from the search and vehicle-type views and shows the
 * remaining seconds. On finish, it reads the service's device list: for zero or several devices it
 * stops the scan, shows an error, and restores the listeners. For exactly one device it matches
 * the device name against the vehicle's brand names and either connects or reports an error. It
 * reaches the activity's package-private fields directly.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

import java.util.ArrayList;

class BluetoothScanCountDownTimer extends CountDownTimer {
    /**
     * Gives access to the binding, the service, the vehicle entity and searchName.
     */
    final AppSdkScanVinActivity activity;

    BluetoothScanCountDownTimer(AppSdkScanVinActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clearing the listeners on every tick keeps a second search from starting while the scan
        // is running.
        activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(null);
        activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(null);
        // Shows whole seconds; 7400 ms remaining displays as 7.
        activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve("") + millisUntilFinished / 1000 + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        System.out.println(activity.mBluetoothLeService.deviceList);
        final ArrayList<BluetoothDevice> mList = activity.mBluetoothLeService.deviceList;
        // No device found: the scan stops and the user can search again.
        if (mList.size() == 0) {
            //查询不到附近有蓝牙设备
            activity.mBluetoothLeService.stopScan();
            activity.showErrorDialog(StringResolver.resolve(""));
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(activity);
            activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(activity);
        } else if (mList.size() > 1) {
            //匹配到多个蓝牙设备
            activity.mBluetoothLeService.stopScan();
            activity.showErrorDialog(StringResolver.resolve(""));
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(activity);
            activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(activity);
        } else if (mList.size() == 1) {
            // The listeners stay cleared because a connection is about to start; the receiver
            // restores them when device info arrives.
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(null);
            activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(null);
            activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
            //搜索到了但是不知道是否匹配品牌
            activity.searchName = mList.get(0).getName();
            String searchAddress = mList.get(0).getAddress();
            //解析当前车辆的品牌
            String carBrand = activity.appSdkVehicleTypeEntity.getBrandNames();
            // When the brand names contain the resolved separator, they are split, and a device
            // name containing any single entry counts as a match; for two entries, a name
            // containing either one passes.
            if (carBrand.contains(StringResolver.resolve(""))){
                String[] carBrandList = carBrand.split(StringResolver.resolve(""));
                boolean flag = false;
                for (String it:carBrandList){
                    if (activity.searchName.contains(it)){
                        flag = true;
                        break;
                    }
                }
                // The scan stops before the match result is acted on, whether that is a connection
                // or an error.
                activity.mBluetoothLeService.stopScan();
                if (flag){
                    activity.mBluetoothLeService.connect(searchAddress);
                } else {
                    activity.showErrorDialog(StringResolver.resolve(""));
                    activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                    activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(activity);
                    activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(activity);
                }
            } else if  (activity.searchName.contains(carBrand)) {
                //判断设备名称中是否包含该品牌
                activity.mBluetoothLeService.stopScan();
                activity.mBluetoothLeService.connect(searchAddress);
            } else {
                //未匹配到，停止扫描
                activity.mBluetoothLeService.stopScan();
                activity.showErrorDialog(StringResolver.resolve(""));
                activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(activity);
                activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(activity);
            }
        }
    }
}
