package com.obnonex.common.tracker;

import android.util.Log;

/**
 * GrowingIO 埋点入口：事件、页面变量、用户变量。埋点 SDK 不上报，这里只记录日志
 */
public class GIOTrackUtils {

    private static final String TAG = "GIOTrackUtils";

    public static final String eventTypeKey = "eventType_var";
    public static final String topicnamekey = "topicname_var";
    public static final String twoLevelcommentidKey = "twolevelcommentid_var";
    public static final String twoLeveltitlekey = "twoleveltitle_var";
    public static final String commentplacekey = "commentplace_var";
    public static final String twoLevelcommentpage = "二级评论页";

    private GIOTrackUtils() {
    }

    /**
     * 事件埋点，variables 为变量 Map（可为空）
     */
    public static void onEvent(String eventId, Object variables) {
        Log.d(TAG, "event " + eventId + " " + variables);
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    /**
     * 页面埋点：page 为页面（Activity/Fragment），pageInfo 为页面变量
     */
    public static void onPage(Object page, Object pageInfo) {
        Log.d(TAG, "page " + (page == null ? null : page.getClass().getSimpleName()));
    }

    public static void onUserVariables(Object userVariables) {
        Log.d(TAG, "user variables " + userVariables);
    }

    public static void onCustomerEvent(Object page, String eventId, String pageName, String pageTitle, Object variables) {
        Log.d(TAG, "customer event " + eventId + " " + pageName);
    }

    /**
     * 当前页面（栈顶页面的类名），作为来源页面变量
     */
    public static String configUrl() {
        android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }

}
