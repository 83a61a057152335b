package com.valtafen.etclibrary.activity.device.check;

import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper;

/**
 * 查询超时倒计时器
 *
 */
class AppSdkEtcCheckActivity$4
        extends CountDownTimer {
    final AppSdkEtcCheckActivity activity;

    AppSdkEtcCheckActivity$4(final AppSdkEtcCheckActivity activity,
                             final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AppSdkEtcCheckActivity.access$8200(this.activity).statusText
                .setText(StringResolver.resolve("") + millisUntilFinished /
                        1000L + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AppSdkEtcCheckActivity.access$8300(this.activity).stopCheck();
        AppSdkEtcCheckActivity.access$8000(this.activity,
                StringResolver.resolve(""));
    }
}
