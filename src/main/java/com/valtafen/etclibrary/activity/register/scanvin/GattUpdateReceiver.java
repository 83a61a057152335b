/*
 * Handles the Bluetooth broadcasts registered by AppSdkScanVinActivity. An adapter turning off
 * sends the user back through checkBluetooth, and intermediate connection events are only logged.
 * One event asks the service to read device info, and the device-info event delivers the id, brand
 * and OBU type and decides the next request. Any exception during handling is caught and printed,
 * so a malformed broadcast does not crash the screen.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.constant.AppConstants;

import java.util.Arrays;

class GattUpdateReceiver extends BroadcastReceiver {
    final AppSdkScanVinActivity activity;

    GattUpdateReceiver(AppSdkScanVinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Read for every action; it is null for broadcasts without the extra, and only the
            // branches that index it depend on it.
            String[] value = intent.getStringArrayExtra(StringResolver.resolve(""));
            String action = intent.getAction();
            if (action.equals(StringResolver.resolve(""))) {
                // A missing state reads as 0, and only STATE_OFF triggers a new check.
                final int state = intent.getIntExtra(StringResolver.resolve(""), 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    //蓝牙已关闭，提示开启
                    activity.checkBluetooth();
                }
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), value[0]);
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)){
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                // This request's answer comes back as the device-info broadcast handled last.
                activity.mBluetoothLeService.readDeviceInfo();
            } else if (StringResolver.resolve("").equals(action)){
                Log.i(StringResolver.resolve(""), StringResolver.resolve("") + Arrays.toString(value));
                // The id comes from the first element, and the brand from the first four
                // characters of the second, so "ABCDEF" gives "ABCD". A shorter string throws, and
                // the outer catch absorbs it.
                activity.obuId = value[0];
                activity.carBrand = value[1].substring(0,4);
                // The OBU type is chosen by comparing the third element to a resolved value.
                AppConstants.setObuType(StringResolver.resolve("").equals(value[2])?StringResolver.resolve(""):StringResolver.resolve(""));
                activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                // Restores the listeners that the timer cleared during the scan.
                activity.activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(activity);
                activity.activityAppSdkScanVinBinding.tvVehicleType.setOnClickListener(activity);

                activity.activityAppSdkScanVinBinding.tvDeviceName.setText(activity.searchName);
                // A matching user type leads to a query for the user; otherwise a matching declare
                // status submits the vehicle, and any other case only refreshes the next button.
                if (StringResolver.resolve("").equals(AppConstants.getUserType())){
                    //查询部中心对应用户
                    activity.requestQueryUser();
                } else if (StringResolver.resolve("").equals(activity.appSdkVehicleTypeEntity.getDeclareStatus())){
                    //开启车辆声明
                    activity.requestSubmitVehicle();
                } else {
                    activity.updateSubmitButton();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
