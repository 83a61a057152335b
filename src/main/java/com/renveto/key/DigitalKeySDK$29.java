package com.renveto.key;

import android.util.Log;

import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class DigitalKeySDK$29
  implements VivoAuthorizationUtils.ISwitchListener
{
  final DigitalKeySDK this$0;
  final VivoAuthorizationUtils.ISwitchListener val$mListener;

  DigitalKeySDK$29(DigitalKeySDK sdk, VivoAuthorizationUtils.ISwitchListener listener)
  {
    // instrumentation guard; never true at runtime
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.this$0 = sdk;
    this.val$mListener = listener;
  }
  
  /**
   * Every change is logged, then passed on.
   */
  public void onChanged(boolean enabled)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    Log.d("DigitalKeySDK", "onAuthStatusChanged " + enabled);
    // A null wrapped listener leaves only the log.
    if (this.val$mListener != null) {
      this.val$mListener.onChanged(enabled);
    }
  }
}
