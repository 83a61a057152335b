package com.valtafen.etclibrary.activity.loss.makeup;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper;

class MakeUpCountDownTimer extends CountDownTimer {
    final AppSdkEtcMakeUpActivity activity;

    MakeUpCountDownTimer(AppSdkEtcMakeUpActivity anonymousActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        this.activity = anonymousActivity;
    }

    @Override
    public void onTick(long remainingTime) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AppSdkEtcMakeUpActivity.access$7800(this.activity).countDownText.setText(StringResolver.resolve("") + (remainingTime / 1000L) + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AppSdkEtcMakeUpActivity.access$8100(this.activity).release();
        this.activity.startActivity((new Intent(this.activity, AppSdkEtcMakeUpResultActivity.class)).putExtra(StringResolver.resolve(""), StringResolver.resolve("")).
                putExtra(StringResolver.resolve(""), AppSdkEtcMakeUpActivity.access$8300(this.activity)).putExtra(StringResolver.resolve(""), AppSdkEtcMakeUpActivity.access$8200(this.activity)));
        this.activity.finish();
    }
}
