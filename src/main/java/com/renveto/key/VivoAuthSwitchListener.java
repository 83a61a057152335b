/*
 * Wraps a switch listener so that each authorization on or off change is logged first and then
 * forwarded to the wrapped listener. With a null listener, changes are only logged.
 */
package com.renveto.key;

import android.util.Log;

import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;

class VivoAuthSwitchListener
  implements VivoAuthorizationUtils.ISwitchListener
{
  final DigitalKeySDK sdk;
  final VivoAuthorizationUtils.ISwitchListener listener;

  VivoAuthSwitchListener(DigitalKeySDK sdk, VivoAuthorizationUtils.ISwitchListener listener)
  {
    this.sdk = sdk;
    this.listener = listener;
  }
  
  public void onChanged(boolean enabled)
  {
    Log.d("DigitalKeySDK", "onAuthStatusChanged " + enabled);
    if (this.listener != null) {
      this.listener.onChanged(enabled);
    }
  }
}
