/*
 * Drives the countdown shown on AppSdkEtcMakeUpActivity. Each tick writes the remaining seconds
 * into that activity's countDownText. When time runs out, it releases the activity's OBU service,
 * opens AppSdkEtcMakeUpResultActivity with the OBU number and vehicle id, and finishes the
 * activity.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

class MakeUpCountDownTimer extends CountDownTimer {
    final AppSdkEtcMakeUpActivity activity;

    MakeUpCountDownTimer(AppSdkEtcMakeUpActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long remainingTime) {
        // Integer division truncates, so 4500 ms remaining shows as 4.
        AppSdkEtcMakeUpActivity.bindingOf(this.activity).countDownText.setText(StringResolver.resolve("") + (remainingTime / 1000L) + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        // Released before leaving the activity.
        AppSdkEtcMakeUpActivity.obuServiceOf(this.activity).release();
        this.activity.startActivity((new Intent(this.activity, AppSdkEtcMakeUpResultActivity.class)).putExtra(StringResolver.resolve(""), StringResolver.resolve("")).
                putExtra(StringResolver.resolve(""), AppSdkEtcMakeUpActivity.obuNumberOf(this.activity)).putExtra(StringResolver.resolve(""), AppSdkEtcMakeUpActivity.vehicleIdOf(this.activity)));
        this.activity.finish();
    }
}
