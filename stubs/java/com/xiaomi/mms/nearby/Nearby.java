package com.xiaomi.mms.nearby;

import android.content.Context;

import com.xiaomi.mms.nearby.discovery.DiscoveryClient;

/** Stand-in for Xiaomi's MIUI nearby SDK: where the discovery client comes from. */
public class Nearby {

    public static DiscoveryClient getDiscoveryClient(Context context) {
        return new DiscoveryClient(context);
    }
}
