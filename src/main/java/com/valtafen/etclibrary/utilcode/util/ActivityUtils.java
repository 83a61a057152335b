package com.valtafen.etclibrary.utilcode.util;

import android.app.Activity;

import com.valtafen.etclibrary.constant.AppConstants;

import java.util.List;

/**
 * 栈顶的 SDK 页面
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        List<Activity> activities = AppConstants.getActivities();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
