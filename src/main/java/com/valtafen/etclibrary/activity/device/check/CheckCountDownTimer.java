/*
 * Counts down the check timeout. onTick writes the remaining whole seconds into the check screen's
 * status text, and onFinish stops the service's check and reports a failure through failCheck.
 */
package com.valtafen.etclibrary.activity.device.check;

import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

/**
 * 查询超时倒计时器
 *
 */
class CheckCountDownTimer
        extends CountDownTimer {
    final AppSdkEtcCheckActivity activity;

    CheckCountDownTimer(final AppSdkEtcCheckActivity activity,
                             final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 9500 ms left shows as 9.
        AppSdkEtcCheckActivity.bindingOf(this.activity).statusText
                .setText(StringResolver.resolve("") + millisUntilFinished /
                        1000L + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        // The service's check is stopped before the failure is reported, so it does not keep
        // running behind the failure state.
        AppSdkEtcCheckActivity.serviceOf(this.activity).stopCheck();
        AppSdkEtcCheckActivity.failCheck(this.activity,
                StringResolver.resolve(""));
    }
}
