package com.obnonex.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.obnonex.common.di.component.AppComponent;
import com.rm.lib.basemodule.base.AppComponentProvider;
import com.welreria.mgbase.util.RouterManager;

/**
 * 应用基类：全局 AppComponent、隐私协议同意状态、工具库与路由初始化、每个页面创建时的反馈注册
 */
public abstract class BaseApplication extends Application {

    /**
     * 用户在隐私协议弹窗中点击“同意”后写入主 SP 的标记
     */
    public static final String KEY_CLICKED_AGREE_PRIVACY = "clicked_agree_privacy";

    private static BaseApplication sApp;

    public BaseApplication() {
        sApp = this;
    }

    public static BaseApplication getApp() {
        return sApp;
    }

    public static AppComponent getAppComponent() {
        return AppComponentProvider.getInstance().init(sApp);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        AppComponentProvider.getInstance().init(this);
        Utils.init(this);
        RouterManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                initFeedBack(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * 是否已同意隐私协议
     */
    public boolean getClickedAgreePrivacy() {
        return getAppComponent().getDataManager().getSharePreferenceHelper()
                .getBoolean(KEY_CLICKED_AGREE_PRIVACY, false);
    }

    /**
     * 页面创建时注册截图反馈，子类实现；返回是否已注册
     */
    protected boolean initFeedBack(Activity activity) {
        return false;
    }
}
