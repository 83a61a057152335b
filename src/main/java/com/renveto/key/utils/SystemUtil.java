package com.renveto.key.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 系统相关判断
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** 是否有应用能处理该 intent */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                || !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
