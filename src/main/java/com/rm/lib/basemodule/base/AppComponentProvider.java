package com.rm.lib.basemodule.base;

import android.app.Application;

import com.obnonex.common.di.component.AppComponent;
import com.obnonex.common.di.component.DaggerAppComponent;
import com.obnonex.common.di.module.AppModule;

/**
 * 全局 AppComponent 的持有者：每个 Application 创建一次，之后返回同一个实例
 */
public class AppComponentProvider {

    private static final AppComponentProvider INSTANCE = new AppComponentProvider();

    private AppComponent mAppComponent;
    private Application mApplication;

    private AppComponentProvider() {
    }

    public static AppComponentProvider getInstance() {
        return INSTANCE;
    }

    public synchronized AppComponent init(Application application) {
        if (mAppComponent == null || application != mApplication) {
            mApplication = application;
            mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(application)).build();
        }
        return mAppComponent;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
