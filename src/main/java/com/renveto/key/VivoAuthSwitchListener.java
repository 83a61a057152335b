package com.renveto.key;

import android.util.Log;

import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthSwitchListener
  implements VivoAuthorizationUtils.ISwitchListener
{
  final DigitalKeySDK this$0;
  final VivoAuthorizationUtils.ISwitchListener val$mListener;

  VivoAuthSwitchListener(DigitalKeySDK sdk, VivoAuthorizationUtils.ISwitchListener listener)
  {
    // instrumentation guard; never true at runtime
    this.this$0 = sdk;
    this.val$mListener = listener;
  }
  
  /**
   * Every change is logged, then passed on.
   */
  public void onChanged(boolean enabled)
  {
    Log.d("DigitalKeySDK", "onAuthStatusChanged " + enabled);
    // A null wrapped listener leaves only the log.
    if (this.val$mListener != null) {
      this.val$mListener.onChanged(enabled);
    }
  }
}
