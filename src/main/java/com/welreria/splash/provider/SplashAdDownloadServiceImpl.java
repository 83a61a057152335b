package com.welreria.splash.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mgbase.constant.ARouterConstants;
import com.welreria.mgbase.provider.DownloadServiceProvider;
import com.welreria.mgbase.provider.SplashAdProvider;

/**
 * 闪屏页启动时检查广告与底部图标是否有新版本，有则下载，供下次启动展示
 */
@Route(path = ARouterConstants.MGSplashARouterPath.PROVIDER_MG_SPLASH_AD_DOWNLOAD_SERVICE)
public class SplashAdDownloadServiceImpl implements DownloadServiceProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startDownloadRequestCheck() {
        SplashAdProvider splashAdProvider = ARouter.getInstance().navigation(SplashAdProvider.class);
        if (splashAdProvider != null) {
            splashAdProvider.reqAdAndIcon();
        }
    }
}
