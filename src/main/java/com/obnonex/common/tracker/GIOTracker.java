/*
 * Adapts the GrowingIO SDK to the ITracker interface. The expected order is construct, init, then
 * the optional setLicenseKey and setChannelID, then start. Once start has run, init and those
 * setters throw. In debug mode start does nothing. Otherwise it fills in any missing project id,
 * scheme and channel, then starts GrowingIO. A deeplink callback copies path and params into
 * GlobalConfig.
 */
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

public class GIOTracker implements ITracker {

    public static final String KEY = "gio";

    private String mProjectId;
    private String mChannelID;
    /**
     * No setter fills mScheme, so start always loads it from the growingio_url_scheme resource the
     * first time.
     */
    private String mScheme;

    /**
     * Becomes true only after GrowingIO.startWithConfiguration returns, and from then on
     * checkDuplicateInitConfig rejects further configuration.
     */
    private boolean mIsStarted;

    /**
     * Debug mode turns tracking off and logging on; isTrackingEnabled is simply the inverse of
     * this flag.
     */
    private final boolean mIsDebug;
    private Context mContext;
    private GIOSender mGIOSender;

    /**
     * When false, start calls disableDataCollect before starting the SDK.
     */
    private final boolean mClickAgreePrivacy;

    public GIOTracker(boolean isDebug, boolean clickAgreePrivacy) {
        mGIOSender = new GIOSender(this);
        mIsDebug = isDebug;
        mClickAgreePrivacy = clickAgreePrivacy;
    }

    @Override
    public boolean isTrackingEnabled() {
        return !mIsDebug;
    }

    @Override
    public boolean isLoggingEnabled() {
        return mIsDebug;
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }


    @Override
    public boolean isOnlyMainProcess() {
        return false;
    }

    @Override
    public boolean isCrashReportEnabled() {
        return false;
    }

    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public ITracker init(Context context) {
        checkDuplicateInitConfig();
        // The application context is stored because start casts it to Application and uses it for
        // resource and package lookups. For that reason init must run before start.
        mContext = context.getApplicationContext();
        return this;
    }

    @Override
    public ITracker setLicenseKey(String licenseKey) {
        checkDuplicateInitConfig();
        mProjectId = licenseKey;
        return this;
    }

    @Override
    public ITracker setChannelID(String channelID) {
        checkDuplicateInitConfig();
        mChannelID = channelID;
        return this;
    }

    @Override
    public ITracker start() {
        // With tracking disabled, start leaves mIsStarted false and returns without touching
        // GrowingIO, so the setters stay usable.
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
            // The manifest meta-data key GIO_CHANNEL is used only when no channel was set through
            // setChannelID.
            mChannelID = getMetaDataInApp(context, "GIO_CHANNEL");
        }

        Configuration configuration = new Configuration()
                .trackAllFragments()
                .setDeeplinkCallback((queryValues, error, time) -> {
                    // The callback acts only on a successful, non-empty result. Each key is copied
                    // separately, so a missing key leaves the earlier GlobalConfig value in place.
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

        // If the user has not agreed to the privacy terms, the SDK still starts, but with data
        // collection disabled.
        if (!mClickAgreePrivacy) {
            configuration.disableDataCollect();
        }

        GrowingIO.startWithConfiguration(context, configuration);

        // Setting this after the SDK starts means a failure inside startWithConfiguration leaves
        // the tracker marked as not started.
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
        // Unlike the setters, this has no started check and goes straight to
        // GrowingIO.getInstance().
        GrowingIO.getInstance().setUserId(accountId);
        return this;
    }

    @Override
    public String getSDKVersion() {
        return null;
    }



    @Override
    public GIOSender getActionSender() {
        return mGIOSender;
    }

    /**
     * Guards init, setLicenseKey and setChannelID with an IllegalStateException whose message says
     * the SDK has already started.
     */
    private void checkDuplicateInitConfig() {
        if (mIsStarted) {
            throw new IllegalStateException("SDK已启动，不能再进行该操作！");
        }
    }



    private static String getMetaDataInApp(Context context, String key) {
        PackageManager pm = context.getPackageManager();

        String appInfo = "";
        try {
            ApplicationInfo appMetaData = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key or absent metaData into the text "null", not a
            // null reference. For example, with no GIO_CHANNEL entry the channel becomes "null".
            appInfo = String.valueOf(appMetaData.metaData != null ? appMetaData.metaData.get(key) : null);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and the initial empty string is
            // returned instead.
            e.printStackTrace();
        }
        return appInfo;
    }
}
