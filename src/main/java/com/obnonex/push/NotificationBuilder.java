/*
 * Declares what a push handler must supply for a PushEvent: an Android Notification with its id,
 * icon, title and text, a target path, Intent and Bundle, and handling of a click given a Context.
 */
package com.obnonex.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obnonex.push.bean.PushEvent;

public interface NotificationBuilder {

    int getNotificationId(PushEvent event);

    Notification getNotification(PushEvent event);

    int getNotificationIcon(PushEvent event);

    String getContentTitle(PushEvent event);

    String getContentText(PushEvent event);

    String getPath(PushEvent event);

    Intent getIntent(PushEvent event);

    void onNotificationClick(Context context, PushEvent event);

    Bundle getBundle(PushEvent event);
}
