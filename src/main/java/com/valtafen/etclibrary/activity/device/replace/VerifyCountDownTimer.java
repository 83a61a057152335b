/*
 * Counts down the scan on the replace-verify screen and decides what to do when it ends. While
 * ticking it shows the remaining seconds on the action button and detaches its listener so taps
 * are ignored. At the end it requires exactly one scanned device, matches that device against the
 * configured device numbers, and either stops scanning and connects to its address or stops, calls
 * access$8700 and restores the button for another try.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

import java.util.ArrayList;

class VerifyCountDownTimer extends CountDownTimer {
    private final AppSdkEtcReplaceVerifyActivity activity;

    /**
     * Both values are in milliseconds and go straight to CountDownTimer.
     */
    VerifyCountDownTimer(final AppSdkEtcReplaceVerifyActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Clearing the listener on each tick keeps the button inert for the whole countdown.
        AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(null);
        // Integer division truncates, so 4999 ms remaining shows as 4.
        AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b("") + millisUntilFinished / 1000 + StringResolver.b(""));
    }

    @Override
    public void onFinish() {
        final ArrayList<BluetoothDevice> scannedDevices = AppSdkEtcReplaceVerifyActivity.access$7800(activity).scannedDevices;
        // Zero devices and two or more devices are handled alike: the scan stops and the button is
        // reset.
        if (scannedDevices.size() != 1) {
            AppSdkEtcReplaceVerifyActivity.access$7800(activity).stop();
            AppSdkEtcReplaceVerifyActivity.access$8700(activity);
            AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(activity);
            AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b(""));
        } else {
            AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(null);
            AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b(""));
            AppSdkEtcReplaceVerifyActivity.access$8400(activity, scannedDevices.get(0).getName());

            final String address = scannedDevices.get(0).getAddress();
            final String deviceNumbers = AppSdkEtcReplaceVerifyActivity.access$8800(activity).getDeviceNumbers();
            // With a separator present the numbers are split and matched one by one; otherwise the
            // whole string is matched as one number.
            if (deviceNumbers.contains(StringResolver.b(""))) {
                final String[] split = deviceNumbers.split(StringResolver.b(""));
                boolean foundThisDevice = false;
                // Matching is by substring: a piece matches when it occurs anywhere in the
                // access$8500 value, the same value the receiver shows as the device name. The
                // loop stops at the first hit, so two numbers where only the second matches still
                // set the flag.
                for (final String s : split) {
                    if (AppSdkEtcReplaceVerifyActivity.access$8500(activity).contains(s)) {
                        foundThisDevice = true;
                        break;
                    }
                }
                // The scan is stopped before either outcome, so connect is never called while
                // scanning.
                AppSdkEtcReplaceVerifyActivity.access$7800(activity).stop();
                if (foundThisDevice) {
                    AppSdkEtcReplaceVerifyActivity.access$7800(activity).connect(address);
                } else {
                    AppSdkEtcReplaceVerifyActivity.access$8700(activity);
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b(""));
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(activity);
                }
            } else {
                // Same substring test as above, applied to the single unsplit value.
                if (AppSdkEtcReplaceVerifyActivity.access$8500(activity).contains(deviceNumbers)) {
                    AppSdkEtcReplaceVerifyActivity.access$7800(activity).stop();
                    AppSdkEtcReplaceVerifyActivity.access$7800(activity).connect(address);
                } else {
                    AppSdkEtcReplaceVerifyActivity.access$7800(activity).stop();
                    AppSdkEtcReplaceVerifyActivity.access$8700(activity);
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setText(StringResolver.b(""));
                    AppSdkEtcReplaceVerifyActivity.access$8300(activity).btnAction.setOnClickListener(activity);
                }
            }
        }
    }
}
