package com.renveto.key;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.renveto.key.core.StatusCenter;
import com.renveto.key.log.HiLog;

  class KeyAdvertiseCallback extends AdvertiseCallback {
    final DigitalKeySDK sdk;

    KeyAdvertiseCallback(DigitalKeySDK sdk) {
        super();
        this.sdk = sdk;
    }

    /**
     * Success is only logged. Nothing is sent to connectCallBack.
     */
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        HiLog.d("Advertising successfully started");
    }

    /**
     * A failure goes to connectCallBack as 5_0x30, with the platform error code in the
     * message. When connectCallBack is null, the failure is only logged.
     */
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        String errorMsg = "Advertise failed with error: " + errorCode;
        HiLog.e(errorMsg);
        if (this.sdk.connectCallBack != null) {
            this.sdk.connectCallBack.error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0x30", errorMsg));
        }

    }
}
