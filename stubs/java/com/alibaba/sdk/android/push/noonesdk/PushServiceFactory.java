package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for the Aliyun push SDK's PushServiceFactory and its CloudPushService. No push service is reached: a
 * registration is answered on the main thread, as the service answers later, with a device id made on the first
 * registration of the install and kept in the SDK's own preferences, so later starts get the same id.
 */
public final class PushServiceFactory {

    private static final String SP_NAME = "alicloud_push_device";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static Context appContext;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            if (!sp.contains(KEY_DEVICE_ID)) {
                sp.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString().replace("-", "")).commit();
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
        }

        @Override
        public String getDeviceId() {
            return appContext == null ? "" : appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_DEVICE_ID, "");
        }
    };

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
