package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK's MessageReceiver: the receiver whose callbacks the push service
 * calls for notifications and messages. No push service runs here: a broadcast sent to the receiver
 * stands for the service's delivery and is handed to the callback its action names (extras "title",
 * "summary", "extraMap" as JSON text, and for a message "messageId", "content").
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extra);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(intent.getAction())) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            if (intent.hasExtra("content")) {
                CPushMessage message = new CPushMessage();
                message.setMessageId(intent.getStringExtra("messageId"));
                message.setTitle(title);
                message.setContent(intent.getStringExtra("content"));
                onMessage(context, message);
            } else {
                java.util.Map<String, String> map = new java.util.HashMap<>();
                if (extra != null) {
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(extra);
                        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                            String k = it.next();
                            map.put(k, json.optString(k));
                        }
                    } catch (org.json.JSONException ignored) {
                        // extraMap that is not JSON arrives as an empty map
                    }
                }
                onNotification(context, title, summary, map);
            }
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
