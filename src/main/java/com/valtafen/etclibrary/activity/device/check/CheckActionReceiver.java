/*
 * Receives broadcasts while an OBU check runs and drives the owning AppSdkEtcCheckActivity through
 * its static accessors timerOf, bindingOf, serviceOf and startBusinessOnConnectOf, and through its
 * failure helpers. onReceive compares the intent action with several resolved strings in turn.
 * Depending on the match, it fails the check, updates the status text, starts business or a check
 * once a connection is reported, or opens AppSdkEtcCheckResultActivity with a true success flag.
 * Any exception is printed and swallowed, so a malformed broadcast leaves the screen unchanged.
 */
package com.valtafen.etclibrary.activity.device.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;

/**
 * 重写BroadcastReceiver，接收查询过程中的广播
 *
 */
class CheckActionReceiver extends BroadcastReceiver {

    final AppSdkEtcCheckActivity activity;

    CheckActionReceiver(final AppSdkEtcCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        try {
            // The array is read before any action is matched but is used only by the failure
            // branch; a null or empty array makes array[0] throw, which the catch below absorbs.
            final String[] array = intent.getStringArrayExtra(StringResolver.resolve(""));
            final String action = intent.getAction();
            // A null action throws here and is caught. This branch returns early, so its action is
            // never tested against the later branches.
            if (action.equals(StringResolver.resolve(""))) {
                // The int extra defaults to 0 when absent, so only an explicit 10 cancels the
                // timer and calls failCheckBluetoothOff.
                if (intent.getIntExtra(StringResolver.resolve(""), 0) == 10) {
                    AppSdkEtcCheckActivity.timerOf(this.activity)
                            .cancel();
                    AppSdkEtcCheckActivity.failCheckBluetoothOff(this.activity);
                }
                return;
            }
            if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), array[0]);
                AppSdkEtcCheckActivity.failCheck(this.activity, array[0]);
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                // The timer is cancelled before the text is set, because
                // CheckCountDownTimer.onTick also writes statusText and would overwrite it on its
                // next tick.
                AppSdkEtcCheckActivity.timerOf(this.activity)
                        .cancel();
                AppSdkEtcCheckActivity.bindingOf(this.activity).statusText
                        .setText(StringResolver.resolve(""));
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""),
                        StringResolver.resolve("") + AppSdkEtcCheckActivity.startBusinessOnConnectOf(this.activity));
                AppSdkEtcCheckActivity.bindingOf(this.activity).statusText
                        .setText(StringResolver.resolve(""));
                // The flag chooses between starting the CHECK business and calling
                // startCheck(false) once the connection broadcast arrives.
                if (AppSdkEtcCheckActivity.startBusinessOnConnectOf(this.activity)) {
                    AppSdkEtcCheckActivity.serviceOf(this.activity)
                            .startBusiness(AppSdkObuBusinessType.CHECK);
                } else {
                    AppSdkEtcCheckActivity.serviceOf(this.activity)
                            .startCheck(false);
                }
            } else if (StringResolver.resolve("").equals(action)) {
                Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
                // Opens the result screen with the success extra set to true; unlike the failure
                // branches, this branch does not touch the timer.
                this.activity.startActivity(new Intent(this.activity,
                        AppSdkEtcCheckResultActivity.class).putExtra(StringResolver.resolve(""),
                        true));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
