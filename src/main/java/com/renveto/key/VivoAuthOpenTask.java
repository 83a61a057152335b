/*
 * A Runnable that switches device authorization on through the authorization utility for the given
 * context. It logs the boolean result and hands it to the callback. With a null callback, the
 * result is only logged.
 */
package com.renveto.key;

import android.content.Context;

import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.log.HiLog;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthOpenTask
  implements Runnable
{
  final DigitalKeySDK sdk;
  final Context ctx;
  final CommonCallBack commonCallBack;

  VivoAuthOpenTask(DigitalKeySDK sdk, Context context, CommonCallBack callBack)
  {
    this.sdk = sdk;
    this.ctx = context;
    this.commonCallBack = callBack;
  }
  
  public void run()
  {
    boolean result = VivoAuthorizationUtils.on(this.ctx);
    HiLog.d("DigitalKeySDK", "requestVivoAuth() result: " + result);
    if (this.commonCallBack != null) {
      this.commonCallBack.onResult(result);
    }
  }
}
