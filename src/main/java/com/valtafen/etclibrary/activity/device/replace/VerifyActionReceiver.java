/*
 * Routes broadcasts for the replace-verify screen into AppSdkEtcReplaceVerifyActivity through its
 * access$ accessors. The intent's action picks the branch: a Bluetooth state change, an incoming
 * data array that fills the device name and button, a step that calls nextStep on the object from
 * access$7800, or one of several log-only actions. Any exception thrown on the way is caught and
 * printed, so a malformed broadcast is dropped without reaching the activity.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.StringResolver;

/**
 * <pre>
 *     desc   :替换设备的广播接收器
 * </pre>
 */
class VerifyActionReceiver extends BroadcastReceiver {
    /**
     * The receiver only forwards into this activity; it keeps no state of its own.
     */
    private final AppSdkEtcReplaceVerifyActivity activity;

    VerifyActionReceiver(final AppSdkEtcReplaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        try {
            // Read before the action is tested, even though only some branches use it; it may be
            // null.
            final String[] bytes = intent.getStringArrayExtra(StringResolver.b(""));
            final String action = intent.getAction();
            if (action.equals(StringResolver.b(""))) {
                // The default of 0 does not equal STATE_OFF (10), so a broadcast lacking the state
                // extra is ignored.
                if (intent.getIntExtra(StringResolver.b(""), 0) == BluetoothAdapter.STATE_OFF) {
                    AppSdkEtcReplaceVerifyActivity.access$8200(activity);
                }
            } else {
                if (action.equals(StringResolver.b(""))) {
                    Log.i(StringResolver.b(""), StringResolver.b("") + bytes[0]);
                    AppSdkEtcReplaceVerifyActivity.access$8000(activity, bytes[0]);
                    // substring(0, 4) needs at least four characters in the second element; a
                    // shorter one throws and is swallowed by the catch below.
                    AppSdkEtcReplaceVerifyActivity.access$8100(activity, bytes[1].substring(0, 4));
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b(""));
                    // The button listener is reattached only here, after data has arrived.
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(activity);
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).tvDeviceName.setText(AppSdkEtcReplaceVerifyActivity.access$8500(activity));
                    AppSdkEtcReplaceVerifyActivity.access$8600(activity);
                } else if (action.equals(StringResolver.b(""))) {
                    Log.i(StringResolver.b(""), StringResolver.b(""));
                } else if (action.equals(StringResolver.b(""))) {
                    Log.i(StringResolver.b(""), StringResolver.b(""));
                } else if (action.equals(StringResolver.b(""))) {
                    Log.i(StringResolver.b(""), StringResolver.b(""));
                    AppSdkEtcReplaceVerifyActivity.access$7800(activity).nextStep();
                } else if (action.equals(StringResolver.b(""))) {
                    Log.i(StringResolver.b(""), bytes[0]);
                }
            }
        } catch (Exception e) {
            // A null action, a missing array or too few elements all end here.
            e.printStackTrace();
        }
    }
}
