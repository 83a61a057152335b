/*
 * Exposes the forced-update check as an ARouter-routed service. init stores the context,
 * checkIfNeedUpdateApp lazily builds one DownloadApkManager for the apk folder under the global
 * external storage directory and starts a check, and onDestroy hands teardown to that manager.
 * init must run before the first check, or the manager is built with a null context.
 */
package com.obnonex.forceupdate.provider;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.obnonex.common.constant.GlobalConfig;
import com.obnonex.forceupdate.manager.DownloadApkManager;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.provider.ForceUpdateService;

@Route(path = ARouterConstants.MGForceUpdateARouterPath.UPDATE_APK)
public class ForceUpdateServiceImpl implements ForceUpdateService {
    private DownloadApkManager downloadApkManager;
    private Context mContext;

    public ForceUpdateServiceImpl() {

    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void checkIfNeedUpdateApp() {
        // Built once and reused by later checks, so repeated calls share one manager.
        if (null == downloadApkManager) {
            downloadApkManager = new DownloadApkManager( mContext,
                    GlobalConfig.MG_EXTERNAL_STORAGE_DIRECTORY + "/apk/");
        }
        downloadApkManager.checkAppUpdate();
        Log.d("ForceUpdateServiceImpl", "调用了强制升级");
    }

    @Override
    public void onDestroy() {
        // Nothing to release if checkIfNeedUpdateApp has not run, since the manager stays null until
        // then.
        if (downloadApkManager != null) {
            downloadApkManager.onDestory();
        }
    }
}
