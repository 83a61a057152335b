/*
 * Callback interface through which the voice dialog window on the car display is shown, updated
 * and dismissed, with results given as text or as RemoteViews.
 */
package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/**
 * description : 用于IVI控制语音对话窗展示的回调
 */

public interface UiProxy {
    void showUserVoiceText(String text);

    void showResultVoiceText(String text);

    void showResultVoiceText(RemoteViews remoteViews, PendingIntent pendingIntent);

    void updateLastUserVoiceText(String text);

    void dismissVoiceDialog();
}
