package com.renveto.key;

import android.os.Message;

import com.renveto.key.bean.PhoneType;
import com.renveto.key.callback.AuthStatusCallback;
import com.renveto.key.log.HiLog;

class StabilityTestAuthCallback
  implements AuthStatusCallback
{
  final DigitalKeySDK this$0;

  StabilityTestAuthCallback(DigitalKeySDK sdk)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
  }
  
  public void onSuccess(boolean authorized)
  {
    HiLog.d("DigitalKeySDK", "sendStartBle() getAuthStatus:" + authorized);
    // Authorized starts the stability test. Otherwise the code falls back to a BLE connect.
    if (authorized)
    {
      DigitalKeySDK.access$3108(this.this$0);
      // access$3200 is multiplied by 60. For example, 5 gives 300, which message 3 then counts
      // down one step per second.
      DigitalKeySDK.access$502(this.this$0, DigitalKeySDK.access$3200(this.this$0) * 60);
      // Posted with no delay, so the countdown's first tick comes before the 100 ms task below.
      DigitalKeySDK.access$400(this.this$0).sendMessage(Message.obtain(DigitalKeySDK.access$400(this.this$0), 3, Integer.valueOf(DigitalKeySDK.access$500(this.this$0))));
      DigitalKeySDK.access$3300(this.this$0, "BLE_STABILITY_TEST_START", true);
      DigitalKeySDK.access$400(this.this$0).postDelayed(new StabilityPacketsTask(this), 100L);
    }
    // This body runs at most once, because it ends with return.
    while (!authorized)
    {
      DigitalKeySDK.access$3408(this.this$0);
      // A PhoneType is created only when none exists. An existing one is reused unchanged,
      // including its type.
      if (DigitalKeySDK.access$1100(this.this$0) == null)
      {
        DigitalKeySDK.access$1102(this.this$0, new PhoneType());
        DigitalKeySDK.access$1100(this.this$0).type = 3;
        DigitalKeySDK.access$1100(this.this$0).result = false;
        DigitalKeySDK.access$1100(this.this$0).isOpenWallet = false;
      }
      this.this$0.connectBle(DigitalKeySDK.access$1100(this.this$0), false);
      return;
    }
  }
}
