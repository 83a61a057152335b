/*
 * A Runnable that asks the authorization utility whether authorization is currently granted for
 * the given context. It logs the boolean answer and hands it to the callback. When the callback is
 * null, the answer is only logged.
 */
package com.renveto.key;

import android.content.Context;

import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.log.HiLog;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthStatusTask
  implements Runnable
{
  final DigitalKeySDK sdk;
  final Context ctx;
  final CommonCallBack commonCallBack;

  VivoAuthStatusTask(DigitalKeySDK sdk, Context context, CommonCallBack callBack)
  {
    this.sdk = sdk;
    this.ctx = context;
    this.commonCallBack = callBack;
  }
  
  public void run()
  {
    boolean result = VivoAuthorizationUtils.getAuthorizationStatus(this.ctx);
    HiLog.d("DigitalKeySDK", "getAuthorizationStatus result: " + result);
    if (this.commonCallBack != null) {
      this.commonCallBack.onResult(result);
    }
  }
}
