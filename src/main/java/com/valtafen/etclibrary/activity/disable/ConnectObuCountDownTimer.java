/*
 * Drives the OBU connection countdown for AppSdkMinistryCenterEnableDisableConnectObuActivity.
 * Each tick writes the remaining seconds into the outer activity's countdownText. When time runs
 * out, the timer stops what access$8000 returns, opens the enable or disable result page depending
 * on access$8300, forwards values with it, and finishes the outer activity.
 */
package com.valtafen.etclibrary.activity.disable;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valtafen.etclibrary.StringResolver;

class ConnectObuCountDownTimer extends CountDownTimer {
   final AppSdkMinistryCenterEnableDisableConnectObuActivity outerActivity;

   ConnectObuCountDownTimer(AppSdkMinistryCenterEnableDisableConnectObuActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);

      this.outerActivity = activity;
   }

   @Override
   public void onFinish() {
      // The stop call comes before the result page is started. The same access$8300 flag chooses
      // the target class and is also passed along as an extra.
      AppSdkMinistryCenterEnableDisableConnectObuActivity.access$8000(this.outerActivity).stop();
      AppSdkMinistryCenterEnableDisableConnectObuActivity activity = this.outerActivity;
      Intent intent = new Intent(activity,
            AppSdkMinistryCenterEnableDisableConnectObuActivity.access$8300(activity)
                  ? AppSdkMinistryCenterEnableDisableConnectObuEnableResultActivity.class
                  : AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity.class)
            .putExtra(StringResolver.resolve(""), StringResolver.resolve(""))
            .putExtra(StringResolver.resolve(""), AppSdkMinistryCenterEnableDisableConnectObuActivity.access$8300(this.outerActivity))
            .putExtra(StringResolver.resolve(""), AppSdkMinistryCenterEnableDisableConnectObuActivity.access$8200(this.outerActivity))
            .putExtra(StringResolver.resolve(""), AppSdkMinistryCenterEnableDisableConnectObuActivity.access$8100(this.outerActivity));
      this.outerActivity.startActivity(intent);
      this.outerActivity.finish();
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division truncates the remaining time; for example, 4,999 ms shows as 4.
      AppSdkMinistryCenterEnableDisableConnectObuActivity.access$7800(this.outerActivity).countdownText
            .setText(StringResolver.resolve("") + millisUntilFinished / 1000L + StringResolver.resolve(""));
   }
}
