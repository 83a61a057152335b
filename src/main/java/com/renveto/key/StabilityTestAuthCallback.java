/*
 * Acts on the authorization result checked before a stability test. When authorized, it counts the
 * start, seeds and starts the countdown, sends the start command and schedules the packet task.
 * Otherwise it counts a reconnect and reconnects with the stored or a default phone type.
 */
package com.renveto.key;

import android.os.Message;

import com.renveto.key.bean.PhoneType;
import com.renveto.key.callback.AuthStatusCallback;
import com.renveto.key.log.HiLog;

class StabilityTestAuthCallback
  implements AuthStatusCallback
{
  final DigitalKeySDK sdk;

  StabilityTestAuthCallback(DigitalKeySDK sdk)
  {
    this.sdk = sdk;
  }
  
  public void onSuccess(boolean authorized)
  {
    HiLog.d("DigitalKeySDK", "sendStartBle() getAuthStatus:" + authorized);
    if (authorized)
    {
      DigitalKeySDK.incrementTestStartCount(this.sdk);
      // testMinutes is multiplied by 60. For example, 5 gives 300, which message 3 then counts
      // down one step per second.
      DigitalKeySDK.setCountDownSeconds(this.sdk, DigitalKeySDK.testMinutesOf(this.sdk) * 60);
      // This tick is sent with no delay, so the first decrement happens at once and the test
      // finishes after countDownSeconds one-second ticks.
      this.sdk.mHandler.sendMessage(Message.obtain(this.sdk.mHandler, 3, Integer.valueOf(DigitalKeySDK.countDownSecondsOf(this.sdk))));
      DigitalKeySDK.sendBleStabilityTestCmd(this.sdk, "BLE_STABILITY_TEST_START", true);
      // The packet task starts 100 ms after the start command was issued.
      this.sdk.mHandler.postDelayed(new StabilityPacketsTask(this), 100L);
    }
    // This body runs at most once, because it returns. A missing phone type is filled with type 3
    // and with result and isOpenWallet set to false before connecting again.
    while (!authorized)
    {
      DigitalKeySDK.incrementReconnectCount(this.sdk);
      if (DigitalKeySDK.phoneTypeOf(this.sdk) == null)
      {
        DigitalKeySDK.setPhoneType(this.sdk, new PhoneType());
        DigitalKeySDK.phoneTypeOf(this.sdk).type = 3;
        DigitalKeySDK.phoneTypeOf(this.sdk).result = false;
        DigitalKeySDK.phoneTypeOf(this.sdk).isOpenWallet = false;
      }
      this.sdk.connectBle(DigitalKeySDK.phoneTypeOf(this.sdk), false);
      return;
    }
  }
}
