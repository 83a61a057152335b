package com.welreria.vehicle.digitalkey.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * 数字钥匙的系统通知
 */
public final class DKNotificationUtils {

    private static final String CHANNEL_ID = "digital_key";

    private DKNotificationUtils() {
    }

    public static int getHashCode(String tag) {
        return tag == null ? 0 : tag.hashCode();
    }

    /** 发通知，返回通知 id（tag 的哈希加 id） */
    public static int showNotification(Context context, int tagHash, int id, String title, String text, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "数字钥匙", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.stat_sys_data_bluetooth).setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        int notificationId = tagHash + id;
        manager.notify(notificationId, builder.build());
        return notificationId;
    }
}
