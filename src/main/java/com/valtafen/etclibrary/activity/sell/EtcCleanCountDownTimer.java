/*
 * Counts down for AppSdkVehicleSellEtcCleanActivity, showing the remaining seconds on each tick.
 * When time runs out, it stops the service from obuServiceOf and reports a failure on the result
 * screen.
 */
package com.valtafen.etclibrary.activity.sell;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

class EtcCleanCountDownTimer extends CountDownTimer {
    final AppSdkVehicleSellEtcCleanActivity activity;

    EtcCleanCountDownTimer(AppSdkVehicleSellEtcCleanActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms remaining shows as 4.
        AppSdkVehicleSellEtcCleanActivity.bindingOf(this.activity).countdownText.setText(StringResolver.resolve("") + millisUntilFinished / 1000L + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        AppSdkVehicleSellEtcCleanActivity.obuServiceOf(this.activity).stop();
        // The timeout is sent as success false with a resolved message, plus the plate and bank so
        // resubmit can reuse them. The activity is finished afterwards.
        this.activity.startActivity(new Intent(this.activity, AppSdkVehicleSellEtcCleanResultActivity.class).putExtra(StringResolver.resolve(""), false).putExtra(StringResolver.resolve(""), StringResolver.resolve("")).putExtra(StringResolver.resolve(""), AppSdkVehicleSellEtcCleanActivity.plateNoOf(this.activity)).putExtra(StringResolver.resolve(""), AppSdkVehicleSellEtcCleanActivity.bankNameOf(this.activity)));
        this.activity.finish();
    }
}
