/*
 * Receives callbacks from the Alibaba push SDK's MessageReceiver and turns four of them into
 * PushEvent objects tagged with a PushOperation, handing each to the PushManager singleton through
 * post. Callbacks that deliver extras as a map fill the map slot, those that deliver them as one
 * string fill the string slot, and the message callback fills the CPushMessage slot. The in-app
 * and removal callbacks only build a log line and post nothing.
 */
package com.obnonex.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.obnonex.push.bean.PushEvent;

import java.util.Map;

/**
 * 推送消息接收.
 */
public class PushMessageReceiver extends MessageReceiver {

    public static final boolean isLog = false;

    /**
     * Every posted event goes through the same PushManager instance, so all listeners are reached
     * from that one place.
     */
    private void post(PushEvent event) {
        PushManager manager = PushManager.getInstance();
        manager.post(event);
    }

    //通知的回调方法
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        setLog("Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // Extras come as a map here, so the string slot stays empty and the message slot null.
        PushEvent event = new PushEvent(PushOperation.onNotification, "", extraMap, null);
        post(event);
    }

    //消息的回调方法
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        setLog("onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle()
                + ", content:" + cPushMessage.getContent());
        // The whole SDK message object is carried instead of its title and content strings.
        PushEvent event = new PushEvent(PushOperation.onMessage, "", null, cPushMessage);
        post(event);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        setLog("onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Here the extras arrive as one string, so they take the second slot and both other slots
        // are null.
        PushEvent event = new PushEvent(PushOperation.onNotificationOpened, extraMap, null, null);
        post(event);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        setLog("onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        PushEvent event = new PushEvent(PushOperation.onNotificationClickedWithNoAction, extraMap, null, null);
        post(event);
    }

    /**
     * Only logs; no PushEvent is built, so PushManager never hears of this callback.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        setLog("onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap +
                ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        setLog("onNotificationRemoved");
    }

    public void setLog(String log) {
    }
}
