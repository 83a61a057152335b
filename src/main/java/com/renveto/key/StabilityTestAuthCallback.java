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
    // instrumentation guard; never true at runtime
    this.sdk = sdk;
  }
  
  public void onSuccess(boolean authorized)
  {
    HiLog.d("DigitalKeySDK", "sendStartBle() getAuthStatus:" + authorized);
    // Authorized starts the stability test. Otherwise the code falls back to a BLE connect.
    if (authorized)
    {
      DigitalKeySDK.access$3108(this.sdk);
      // access$3200 is multiplied by 60. For example, 5 gives 300, which message 3 then counts
      // down one step per second.
      DigitalKeySDK.access$502(this.sdk, DigitalKeySDK.access$3200(this.sdk) * 60);
      // Posted with no delay, so the countdown's first tick comes before the 100 ms task below.
      DigitalKeySDK.access$400(this.sdk).sendMessage(Message.obtain(DigitalKeySDK.access$400(this.sdk), 3, Integer.valueOf(DigitalKeySDK.access$500(this.sdk))));
      DigitalKeySDK.access$3300(this.sdk, "BLE_STABILITY_TEST_START", true);
      DigitalKeySDK.access$400(this.sdk).postDelayed(new StabilityPacketsTask(this), 100L);
    }
    // This body runs at most once, because it ends with return.
    while (!authorized)
    {
      DigitalKeySDK.access$3408(this.sdk);
      // A PhoneType is created only when none exists. An existing one is reused unchanged,
      // including its type.
      if (DigitalKeySDK.access$1100(this.sdk) == null)
      {
        DigitalKeySDK.access$1102(this.sdk, new PhoneType());
        DigitalKeySDK.access$1100(this.sdk).type = 3;
        DigitalKeySDK.access$1100(this.sdk).result = false;
        DigitalKeySDK.access$1100(this.sdk).isOpenWallet = false;
      }
      this.sdk.connectBle(DigitalKeySDK.access$1100(this.sdk), false);
      return;
    }
  }
}
