package com.rm.lib.activitystackmanager;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Stack;

/**
 * 欲改之：activity生命周期栈管理员；有城郭之象；
 * 曰惑：
 * 1.若user没有预留的便捷方法去达成操作，可以先通过getAssignableActivities取出对象，然后对该对象拥有的fun展开针对性的操作；
 */
interface ActivityLifeController {
    /**
     * (0)获取当前的Activity栈
     *
     * @return
     */
    Stack<Activity> getActivityStack();

    /**
     * (1)查询是否包含指定的activity
     *
     * @param activity
     * @return
     */
    boolean isContainsActivity(Activity activity);

    /**
     * (2)获取特定class的activity对象(only one)
     *
     * @param baseT
     * @param <T>
     * @return
     */
    <T extends Activity> T getActivity(Class<T> baseT);

    /**
     * (3)获取特定class的activity list对象
     *
     * @param baseT
     * @param <T>
     * @return
     */
    <T extends Activity> List<T> getActivities(Class<T> baseT);

    /**
     * (4)查询某一Activity(实际可能存在多个实例)是否存在于activity栈中
     *
     * @param tClass
     * @return
     */
    List<? extends Activity> getAssignableActivities(Class<? extends Activity> tClass);

    /**
     * (5)获取当前的Activity（即堆栈中最后一个压入的）
     *
     * @return
     */
    Activity currentActivity();

    /**
     * (6)finish当前的Activity（即堆栈中最后一个压入的）
     */
    void finishStackTopActivity();

    /**
     * (7)finish指定的Activity(activity实例存在多个情况)
     *
     * @param activitys
     */
    void finishActivity(Activity... activitys);

    /**
     * (8)finish指定的Activity
     *
     * @param activitys
     */
    void finishActivity(Class<? extends Activity>... activitys);

    /**
     * (9)finish全部的Activity(应用退出时使用)
     */
    void finishAllActivity();
    /**
     * (10)杀进程
     */
    void killApp();
    /**
     * (11)finish白名单以外的全部Activity
     */
    void finishAllActivityByWhitelist(Class<? extends Activity>... tail);

    /**
     * (12)获取当前activity栈的数量
     *
     * @return
     */
    int activityCount();
    /**
     * (13)app模块级(当前进程)的重启
     *
     * @param launchActivity
     */
    void hotRestartApp(Context launchActivity);
    /**
     * (14)由指定launchActivity重启app达到冷重启app的目的
     * 注意：若完成重启，在launchActivity内，建议使用剪切动画优化重启过程呈现
     *
     * @param launchActivity
     */
    void coolRestartApp(Context launchActivity);
}
