package com.rm.kit.eventtrack.trackermanagement;

import android.content.Context;

import com.rm.kit.eventtrack.tracker.ITracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称（"tingyun"、"gio"）管理统计 SDK；未注册的名称返回不做任何事的统计对象
 */
public class DefaultTrackerManagement {

    private static final DefaultTrackerManagement INSTANCE = new DefaultTrackerManagement();

    private final Map<String, ITracker> trackers = new HashMap<>();

    private DefaultTrackerManagement() {
    }

    public static DefaultTrackerManagement getInstance() {
        return INSTANCE;
    }

    public void register(String name, ITracker tracker) {
        trackers.put(name, tracker);
    }

    public ITracker getTracker(String name) {
        ITracker tracker = trackers.get(name);
        return tracker != null ? tracker : NoOpTracker.INSTANCE;
    }

    private static final class NoOpTracker implements ITracker {
        static final NoOpTracker INSTANCE = new NoOpTracker();

        @Override
        public boolean isTrackingEnabled() {
            return false;
        }

        @Override
        public boolean isLoggingEnabled() {
            return false;
        }

        @Override
        public boolean isLocationEnabled() {
            return false;
        }

        @Override
        public boolean isOnlyMainProcess() {
            return true;
        }

        @Override
        public boolean isCrashReportEnabled() {
            return false;
        }

        @Override
        public boolean isStarted() {
            return false;
        }

        @Override
        public ITracker init(Context context) {
            return this;
        }

        @Override
        public ITracker setLicenseKey(String licenseKey) {
            return this;
        }

        @Override
        public ITracker setChannelID(String channelID) {
            return this;
        }

        @Override
        public ITracker start() {
            return this;
        }

        @Override
        public ITracker setAccountId(String accountId) {
            return this;
        }

        @Override
        public String getSDKVersion() {
            return "";
        }

        @Override
        public Object getActionSender() {
            return null;
        }
    }
}
