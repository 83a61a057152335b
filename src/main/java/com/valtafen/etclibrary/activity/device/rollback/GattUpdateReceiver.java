/*
 * Handles Bluetooth broadcasts for AppSdkEtcRollBackActivity by reading the action and a
 * string-array extra and acting on the activity it was built with. An adapter-off state sends the
 * activity back to its Bluetooth check, several actions only log, one tells the service a send
 * succeeded, and the device-data action copies OBU id, brand and status into the activity, unlocks
 * its controls and starts the next request. Everything runs inside one catch-all block, so a
 * broadcast lacking the expected extras or action is printed and otherwise ignored.
 */
package com.valtafen.etclibrary.activity.device.rollback;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.constant.AppConstants;

import java.util.Arrays;

/**
 * Holds a direct reference to the activity and writes its package-private fields and views.
 */
class GattUpdateReceiver extends BroadcastReceiver {
    final AppSdkEtcRollBackActivity activity;

    GattUpdateReceiver(AppSdkEtcRollBackActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        try {
            // Read before the action check; branches that index it throw inside the try when it is
            // missing or too short, which ends handling.
            String[] data = intent.getStringArrayExtra(StringResolver.resolve(""));
            final String action = intent.getAction();
            if (action.equals(StringResolver.resolve(""))) {
                // Adapter state extra with default 0; only STATE_OFF reacts, re-running
                // checkBluetoothState, which then shows the disabled dialog.
                int state = intent.getIntExtra(StringResolver.resolve(""), 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    this.activity.checkBluetoothState();
                }
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), data[0]);
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                // Forwards the send-success notice to the bound service.
                this.activity.mBluetoothLeService.handleSendSuccess();
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve("") + Arrays.toString(data));
                // device data: OBU id, brand, status
                this.activity.obuId = data[0];
                // Brand is the first four characters of the second value, for example a
                // ten-character value keeps indices 0 to 3; a value shorter than four throws and
                // the rest of this branch is skipped.
                this.activity.carBrand = data[1].substring(0, 4);
                // Stores one of two resolved status values depending on whether the third value
                // matches a resolved string.
                AppConstants.setStatus(StringResolver.resolve("").equals(data[2]) ?
                        StringResolver.resolve("") : StringResolver.resolve(""));

                this.activity.activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText(StringResolver.resolve(""));
                // Restores the click listeners the scan timer removed.
                this.activity.activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(this.activity);
                this.activity.activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(this.activity);
                this.activity.activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(this.activity);
                this.activity.activityAppSdkEtcRollBackBinding.tvDeviceName.setText(this.activity.searchName);

                // Next step: bind the device for a matching account, else update the vehicle for a
                // matching vehicle type, else only re-check the next button.
                if (StringResolver.resolve("").equals(AppConstants.getAccount())) {
                    this.activity.requestDeviceBinding();
                } else if (StringResolver.resolve("").equals(this.activity.appSdkVehicleTypeEntity.getType())) {
                    this.activity.requestVehicleUpdate();
                } else {
                    this.activity.refreshSubmitButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
