package com.valtafen.etclibrary.activity.device.replace;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

class ReplaceCountDownTimer extends CountDownTimer {
    private final AppSdkEtcReplaceActivity activity;

    /**
     * 自定义计时器
     *
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    ReplaceCountDownTimer(final AppSdkEtcReplaceActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        AppSdkEtcReplaceActivity.bindingOf(activity).tvCountDown.setText(StringResolver.b("") + millisUntilFinished / 1000 + StringResolver.b(""));
    }

    @Override
    public void onFinish() {
        AppSdkEtcReplaceActivity.obuServiceOf(activity).stop();
        activity.startActivity(new Intent(activity, AppSdkEtcReplaceResultActivity.class).putExtra(StringResolver.b(""), StringResolver.b("")).
                putExtra(StringResolver.b(""), AppSdkEtcReplaceActivity.obuNumberOf(activity)).
                putExtra(StringResolver.b(""), AppSdkEtcReplaceActivity.vehicleIdOf(activity)));
        activity.finish();
    }
}
