package com.rm.kit.eventtrack.tracker;

import android.content.Context;

/**
 * 统计 SDK 的统一接口（听云、GrowingIO 各有实现）
 */
public interface ITracker {

    boolean isTrackingEnabled();

    boolean isLoggingEnabled();

    boolean isLocationEnabled();

    boolean isOnlyMainProcess();

    boolean isCrashReportEnabled();

    boolean isStarted();

    ITracker init(Context context);

    ITracker setLicenseKey(String licenseKey);

    ITracker setChannelID(String channelID);

    ITracker start();

    ITracker setAccountId(String accountId);

    String getSDKVersion();

    /**
     * 发送事件的对象，类型由实现决定
     */
    Object getActionSender();
}
