/*
 * Runs the countdown for an activation attempt on the activation screen. Each tick shows the
 * seconds left; when time runs out the attempt is treated as failed, so the timer stops the
 * screen's activation helper, records and reports the failure, then hands over to the result
 * screen.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.utils.ActivationStatistics;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.SessionManager;

class ActivationCountDownTimer extends CountDownTimer {
    final AppSdkRegisterEtcActivationActivity activity;

    ActivationCountDownTimer(AppSdkRegisterEtcActivationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,999 ms left shows as 59; the number sits
        // between two resolved strings.
        activity.binding.countdownText.setText(StringResolver.resolve("") + millisUntilFinished / 1000L + StringResolver.resolve(""));
    }

    @Override
    public void onFinish() {
        // The helper is stopped before the failure is recorded and the screen is finished, so no
        // activation work outlives the screen.
        activity.activationHelper.stop();
        LoginInfoEntity loginInfoEntity = new LoginInfoEntity(StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), SessionManager.getInstance().getAccountName(), "", SessionManager.getInstance().getAccountId(), "", "", "");
        OperationRecorder.getInstance().record(loginInfoEntity);
        ActivationStatistics.onResult(false, StringResolver.resolve(""));
        activity.startActivity(new Intent(activity, AppSdkRegisterEtcActivationResultActivity.class).putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
        activity.finish();
    }
}
