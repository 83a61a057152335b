/*
 * A Runnable that switches device authorization off through the authorization utility for the
 * given context. It logs the boolean result and passes it to the callback. With a null callback,
 * the result is only logged.
 */
package com.renveto.key;

import android.content.Context;

import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.log.HiLog;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthCloseTask
  implements Runnable
{
  final DigitalKeySDK sdk;
  final Context ctx;
  final CommonCallBack commonCallBack;

  VivoAuthCloseTask(DigitalKeySDK sdk, Context context, CommonCallBack callBack)
  {
    this.sdk = sdk;
    this.ctx = context;
    this.commonCallBack = callBack;
  }
  
  public void run()
  {
    boolean result = VivoAuthorizationUtils.off(this.ctx);
    HiLog.d("DigitalKeySDK", "cancelVivoAuth() result: " + result);
    if (this.commonCallBack != null) {
      this.commonCallBack.onResult(result);
    }
  }
}
