package com.welreria.mgbase.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.welreria.mgbase.interceptor.LoginNavigationCallback;

import java.lang.reflect.Method;

/**
 * 路由管理：ARouter 初始化与页面跳转的统一入口
 * 未登录被拦截的跳转默认交给 LoginNavigationCallback 去登录
 */
public class RouterManager {

    private static final String TAG = "RouterManager";

    /**
     * arouter-compiler 生成的路由表（模块名 app）与 arouter-api 自带的路由表。
     * 没有 dex 可供 ARouter 扫描，按 arouter-register 插件的方式在 init 前逐个注册
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private static boolean sInited;

    private RouterManager() {
    }

    public static synchronized void init(Application application) {
        if (sInited) {
            return;
        }
        registerRouteTables();
        ARouter.init(application);
        sInited = true;
    }

    private static void registerRouteTables() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "ARouter has no register(String)", e);
            return;
        }
        for (String className : ROUTE_TABLES) {
            try {
                // 没有路由注解的模块不会生成对应的表
                Class.forName(className);
                register.invoke(null, className);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "no route table " + className);
            } catch (Exception e) {
                Log.e(TAG, "register route table failed: " + className, e);
            }
        }
    }

    private static Context currentContext() {
        return ActivityUtils.getTopActivity();
    }

    public static Object navigation(String path) {
        return navigation(path, (Bundle) null);
    }

    public static Object navigation(String path, Bundle bundle) {
        return navigation(path, bundle, new LoginNavigationCallback());
    }

    /** 参数以 map 给出（值按类型放进 Bundle） */
    public static Object navigation(String path, java.util.Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (java.util.Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Integer) bundle.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Boolean) bundle.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof java.io.Serializable) bundle.putSerializable(e.getKey(), (java.io.Serializable) v);
            else if (v != null) bundle.putString(e.getKey(), String.valueOf(v));
        }
        return navigation(path, bundle);
    }

    public static Object navigation(String path, Bundle bundle, NavigationCallback callback) {
        return ARouter.getInstance().build(path).with(bundle).navigation(currentContext(), callback);
    }

    public static LaunchOptions getLaunchOptions(Activity activity) {
        return new LaunchOptions(activity);
    }

    public static Object navigation(String path, String key, boolean value, LaunchOptions options) {
        Postcard postcard = ARouter.getInstance().build(path).withBoolean(key, value);
        if (options.getEnterAnim() != -1 || options.getExitAnim() != -1) {
            postcard.withTransition(options.getEnterAnim(), options.getExitAnim());
        }
        return postcard.navigation(options.getActivity(), new LoginNavigationCallback());
    }

    public static void navigationForResult(Activity activity, String path, int requestCode) {
        navigationForResult(activity, path, requestCode, null);
    }

    public static void navigationForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle)
                .navigation(activity, requestCode, new LoginNavigationCallback());
    }

    public static Object navigationWithFlag(Context context, String path, int flag) {
        return navigationWithExtrasAndFlag(context, path, null, flag);
    }

    public static Object navigationWithExtrasAndFlag(Context context, String path, Bundle bundle, int flag) {
        return ARouter.getInstance().build(path).with(bundle).withFlags(flag)
                .navigation(context, new LoginNavigationCallback());
    }
}
