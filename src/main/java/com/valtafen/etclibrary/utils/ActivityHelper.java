package com.valtafen.etclibrary.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面与其回调的登记（页面关闭时由基类移除）
 */
public final class ActivityHelper {

    private static final Map<Activity, ActivityHelperCallback> CALLBACKS = new HashMap<>();

    private ActivityHelper() {
    }

    public static void register(Activity activity, ActivityHelperCallback callback) {
        CALLBACKS.put(activity, callback);
    }

    public static void unregister(Activity activity) {
        CALLBACKS.remove(activity);
    }

    /** 登记的页面回调 */
    public interface ActivityHelperCallback {
    }
}
