package com.renveto.key;

import android.content.Context;

import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.log.HiLog;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthCloseTask
  implements Runnable
{
  final DigitalKeySDK this$0;
  final Context val$ctx;
  final CommonCallBack val$commonCallBack;

  VivoAuthCloseTask(DigitalKeySDK sdk, Context context, CommonCallBack callBack)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
    this.val$ctx = context;
    this.val$commonCallBack = callBack;
  }
  
  public void run()
  {
    // The cancel call runs on the thread that runs this Runnable.
    boolean result = VivoAuthorizationUtils.off(this.val$ctx);
    HiLog.d("DigitalKeySDK", "cancelVivoAuth() result: " + result);
    // A null callback means the result is only logged.
    if (this.val$commonCallBack != null) {
      this.val$commonCallBack.onResult(result);
    }
  }
}
