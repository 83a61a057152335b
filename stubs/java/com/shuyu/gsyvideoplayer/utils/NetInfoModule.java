package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the kind of network the device is on
 * ("WIFI", "MOBILE", "NONE" or "UNKNOWN"). The listener hears of changes once the module watches
 * them, which its callers here never ask for.
 */
public class NetInfoModule {

    public interface NetChangeListener {
        void changed(String netType);
    }

    private final ConnectivityManager connectivityManager;
    private final NetChangeListener listener;

    public NetInfoModule(Context context, NetChangeListener listener) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public String getCurrentConnectionType() {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "UNKNOWN";
        }
    }
}
