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
     * Success is only logged. Nothing is sent to the object from access$000.
     */
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        HiLog.d("Advertising successfully started");
    }

    /**
     * A failure goes to the object from access$000 as 5_0x30, with the platform error code in the
     * message. When access$000 returns null, the failure is only logged.
     */
    public void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        String errorMsg = "Advertise failed with error: " + errorCode;
        HiLog.e(errorMsg);
        if (DigitalKeySDK.access$000(this.sdk) != null) {
            DigitalKeySDK.access$000(this.sdk).error(StatusCenter.getInstance().generateResponseByPhoneStatusCode("STATUS_PHONE_CODE_5_0x30", errorMsg));
        }

    }
}
