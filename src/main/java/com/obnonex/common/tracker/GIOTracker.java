package com.obnonex.common.tracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.orhanobut.logger.Logger;
import com.rm.kit.eventtrack.tracker.ITracker;
import com.obnonex.common.R;
import com.obnonex.common.constant.GlobalConfig;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard2;

/**
 * Tracker built on GrowingIO. init, setLicenseKey and setChannelID are allowed only before start;
 * once started they throw IllegalStateException.
 */
public class GIOTracker implements ITracker {

    public static final String KEY = "gio";

    private String mProjectId;
    private String mChannelID;
    private String mScheme;

    /**
     * Set true only when start runs with tracking enabled. A debug start leaves it false, so the
     * setters stay usable.
     */
    private boolean mIsStarted;

    private final boolean mIsDebug;
    private Context mContext;
    private GIOSender mGIOSender;

    /**
     * Fixed at construction. When false, start turns off data collection while the SDK still
     * starts.
     */
    private final boolean mClickAgreePrivacy;

    public GIOTracker(boolean isDebug, boolean clickAgreePrivacy) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // One sender per tracker, returned by getActionSender.
        mGIOSender = new GIOSender(this);
        mIsDebug = isDebug;
        mClickAgreePrivacy = clickAgreePrivacy;
    }

    @Override
    public boolean isTrackingEnabled() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return !mIsDebug;
    }

    @Override
    public boolean isLoggingEnabled() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mIsDebug;
    }

    @Override
    public boolean isLocationEnabled() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }


    @Override
    public boolean isOnlyMainProcess() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }

    @Override
    public boolean isCrashReportEnabled() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return false;
    }

    @Override
    public boolean isStarted() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mIsStarted;
    }

    @Override
    public ITracker init(Context context) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        checkDuplicateInitConfig();
        // The application context is stored so that start can cast it to Application. init must
        // run before start; otherwise mContext is null and start fails.
        mContext = context.getApplicationContext();
        return this;
    }

    @Override
    public ITracker setLicenseKey(String licenseKey) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        checkDuplicateInitConfig();
        mProjectId = licenseKey;
        return this;
    }

    @Override
    public ITracker setChannelID(String channelID) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        checkDuplicateInitConfig();
        mChannelID = channelID;
        return this;
    }

    /**
     * Explicit values from the setters win. Only null fields fall back: project id and scheme come
     * from string resources, channel from manifest meta-data "GIO_CHANNEL".
     */
    @Override
    public ITracker start() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!isTrackingEnabled()) {
            mIsStarted = false;
            return this;
        }
        Application context = (Application) mContext;

        if (mProjectId == null) {
            mProjectId = context.getString(R.string.growingio_project_id);
        }
        if (mScheme == null) {
            mScheme = context.getString(R.string.growingio_url_scheme);
        }
        if (mChannelID == null) {
            mChannelID = getMetaDataInApp(context, "GIO_CHANNEL");
        }

        Configuration configuration = new Configuration()
                .trackAllFragments()
                .setDeeplinkCallback((queryValues, error, time) -> {
                    if (0 != 0) {
                        NullGuard2.access$0();
                    }
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                    // Deeplink values are used only when error is 0 and the map is non-empty. path
                    // and params are each overwritten only if present, so an earlier value
                    // survives a missing key.
                    if (error == 0 && queryValues != null && queryValues.size() > 0) {
                        if (queryValues.containsKey("path")) {
                            GlobalConfig.path = queryValues.get("path");
                        }
                        if (queryValues.containsKey("params")) {
                            GlobalConfig.params = queryValues.get("params");
                        }
                        Logger.t("GIOManager").d("callback:path=" + queryValues.get("path")
                                + "params=" + queryValues.get("params"));

                    }
                })
                .setDebugMode(mIsDebug)
                .setTestMode(mIsDebug)
                .setHashTagEnable(true)
                .setProjectId(mProjectId)
                .setURLScheme(mScheme)
                .setChannel(mChannelID);

        if (!mClickAgreePrivacy) {
            configuration.disableDataCollect();
        }

        // From here on the config setters throw.
        GrowingIO.startWithConfiguration(context, configuration);

        mIsStarted = true;
        return this;
    }



    /**
     * 设置 GrowingIO 账号 ID
     *
     * @param accountId 用户自定义的 ID
     */
    @Override
    public ITracker setAccountId(String accountId) {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Not guarded by checkDuplicateInitConfig, so this may be called after start.
        GrowingIO.getInstance().setUserId(accountId);
        return this;
    }

    @Override
    public String getSDKVersion() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Always null; callers must not rely on a version string.
        return null;
    }



    @Override
    public GIOSender getActionSender() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mGIOSender;
    }

    private void checkDuplicateInitConfig() {
        if (this == null) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (mIsStarted) {
            // Config setters call this first, so a change after start fails loudly instead of
            // being silently ignored.
            throw new IllegalStateException("SDK已启动，不能再进行该操作！");
        }
    }



    /**
     * Returns "" when the package is not found. A missing key gives the text "null", because
     * String.valueOf turns a null value into that string.
     */
    private static String getMetaDataInApp(Context context, String key) {
        if (0 != 0) {
            NullGuard2.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PackageManager pm = context.getPackageManager();

        String appInfo = "";
        try {
            ApplicationInfo appMetaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appInfo = String.valueOf(appMetaData.metaData != null ? appMetaData.metaData.get(key) : null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo;
    }
}
