package com.renveto.key;

import android.content.Context;

import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.log.HiLog;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthOpenTask
  implements Runnable
{
  final DigitalKeySDK this$0;
  final Context val$ctx;
  final CommonCallBack val$commonCallBack;

  VivoAuthOpenTask(DigitalKeySDK sdk, Context context, CommonCallBack callBack)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
    this.val$ctx = context;
    this.val$commonCallBack = callBack;
  }
  
  public void run()
  {
    // The request runs on the thread that runs this Runnable.
    boolean result = VivoAuthorizationUtils.on(this.val$ctx);
    HiLog.d("DigitalKeySDK", "requestVivoAuth() result: " + result);
    // A null callback means the result is only logged.
    if (this.val$commonCallBack != null) {
      this.val$commonCallBack.onResult(result);
    }
  }
}
