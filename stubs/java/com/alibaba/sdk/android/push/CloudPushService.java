package com.alibaba.sdk.android.push;

import android.content.Context;

/** Stand-in for the Aliyun push SDK's CloudPushService: registration with the push service and the device id it gives. */
public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    /** The push service's id of this install; empty until registered. */
    String getDeviceId();
}
