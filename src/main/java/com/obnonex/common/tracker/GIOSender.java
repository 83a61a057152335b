package com.obnonex.common.tracker;

import com.growingio.android.sdk.collection.GrowingIO;

import java.util.HashMap;

/**
 * GrowingIO 埋点数据的发送者；各类变量以 Map 形式传入
 */
public class GIOSender {

    private final Object mTracker;

    public GIOSender(Object tracker) {
        mTracker = tracker;
    }

    /**
     * 用户变量
     */
    public static class UserVariablesMap extends HashMap<String, Object> {
    }

    /**
     * 带用户变量的事件变量
     */
    public static class UserVariablesEventMap extends HashMap<String, Object> {
    }

    /**
     * 页面变量
     */
    public static class PageVariablesMap extends HashMap<String, Object> {
    }

    /**
     * 事件变量
     */
    public static class EventVariablesMap extends HashMap<String, Object> {
    }

    public void sendEvent(String eventId, Object variables) {
        GIOTrackUtils.onEvent(eventId, variables);
    }

    public void setUserId(String userId) {
        GrowingIO.getInstance().setUserId(userId);
    }
}
