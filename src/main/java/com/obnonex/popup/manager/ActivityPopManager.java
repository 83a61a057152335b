/*
 * Keeps a singleton registry that maps lower-cased page paths to popup info and class names to
 * paths, and shows a popup when a tracked Activity or Fragment resolves to showable info.
 * Lifecycle callbacks from the Application and VisibleDelegate keep the last created Activity and
 * the visible Fragments, keyed by class name. checkCurrentPageToShowActivityView scans these, and
 * showActivityView creates and records one view delegate per class name. closeActivityView
 * destroys that delegate when the page goes away. A lookup finds info only after both
 * addClassNamePath and putActivityInfo have filled their maps for that page.
 */
package com.obnonex.popup.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obnonex.common.base.ISupportFragment;
import com.obnonex.common.base.VisibleDelegate;
import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.utils.ActivityPopUtils;
import com.obnonex.popup.view.ActivityInfoViewDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @filename ActivityPopManager
 * @desc 处理页面弹窗
 */
public class ActivityPopManager {

    //全局页面弹窗信息
    private Map<String, ActivityInfoManageBean> activityMap;
    //当前正在展示的页面弹窗
    private Map<String, ActivityInfoViewDelegate> activityViewMap;
    //当前页面信息
    Activity mCurrentActivity;
    //类路径匹配信息  [加速类名与路径匹配]
    private Map<String, String> classNamePathMap;
    //当前展示的Fragment
    private Map<String, ISupportFragment> mCurrentFragmentMap;


    /**
     * Volatile so that, with the double-checked locking below, other threads never see a partly
     * built instance.
     */
    private static volatile ActivityPopManager instance;


    /**
     * All four maps start empty; the class-path map grows only through addClassNamePath.
     */
    private ActivityPopManager() {
        classNamePathMap = new HashMap<>();
        activityMap = new HashMap<>();
        activityViewMap = new HashMap<>();
        mCurrentFragmentMap = new HashMap<>();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static ActivityPopManager getInstance() {
        if (null == instance) {
            synchronized (ActivityPopManager.class) {
                if (null == instance) {
                    instance = new ActivityPopManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取当前页面信息
     *
     * @return
     */
    public Map<String, ActivityInfoManageBean> getCurrentActivityInfoMap() {
        // Returns the field itself, so changes made by the caller change the registry.
        return activityMap;
    }

    /**
     * 清空所有页面信息
     */
    public void clearActivityInfo() {
        // Clears only the path-to-info entries; class-path mappings and popups already shown are
        // kept.
        activityMap.clear();
    }


    /**
     * 保存当前页面弹窗信息
     *
     * @param path：保存页面弹窗的唯一id
     * @param activityInfo：活动弹窗对象
     */
    public void putActivityInfo(String path, ActivityInfoManageBean activityInfo) {
        // An empty or null path or a null info is ignored. The key is lower-cased, so "Main/Home"
        // and "main/home" share one entry, and a later put replaces the earlier one.
        if (!TextUtils.isEmpty(path) && null != activityInfo) {
            activityMap.put(path.toLowerCase(), activityInfo);
            LogUtil.e("MGPop->", "loadAllLocalActivityInfo 注册活动 path:" + path + "  活动id:" + activityInfo.getActivityId());
        }
    }

    /**
     * 根据path获取当前页面弹窗信息
     *
     * @param path：对应页面的路径地址
     * @return
     */
    public ActivityInfoManageBean getActivityInfoByPath(String path) {
        // Lower-cases the path in the same way as putActivityInfo, so lookups ignore case; an
        // empty or null path returns null.
        return !TextUtils.isEmpty(path) ? this.activityMap.get(path.toLowerCase()) : null;
    }




    /**
     * 注册生命周期监测
     *
     * @param context
     */
    public void registerActivityLifecycleCallback(Application context) {
        //监听页面onCreate和onDestroy生命周期
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation updates this field; starting or resuming another activity leaves
                // it unchanged.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The field is cleared only when the destroyed activity is the one it tracks.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
                // Runs for every destroyed activity, so any popup recorded under its class name is
                // destroyed even if the activity was not the tracked one.
                closeActivityView(activity.getClass().getName());
            }
        });

    }

    /**
     * 定制支持Fragment生命周期监听
     */
    public void registerFragmentLifecycleCallback() {
        VisibleDelegate.registerFragmentLifecycleCallbacks(new VisibleDelegate.FragmentLifecycleCallbacks() {
            {
            }

            @Override
            public void onActivityCreated(ISupportFragment fragment, Bundle bundle) {
                VisibleDelegate.FragmentLifecycleCallbacks.super.onActivityCreated(fragment, bundle);
            }


            // Keyed by class name, so two visible instances of the same fragment class share one
            // entry, and hiding either removes it.
            @Override
            public void onFragmentHidden(ISupportFragment fragment) {
                //移除Fragment
                mCurrentFragmentMap.remove(fragment.getClass().getName());

            }

            @Override
            public void onFragmentVisible(ISupportFragment fragment) {
                //Fragment可见时检测并展示对应弹窗
                if (fragment instanceof Fragment) {
                    Context context = ((Fragment) fragment).getContext();
                    if (null != context) {
                        // activityViewMap is not checked here, so each visibility event that finds
                        // showable info builds a new delegate under the same class-name key.
                        showActivityView(fragment.getClass().getName(), context);
                    }
                }
                //记录Fragment
                mCurrentFragmentMap.put(fragment.getClass().getName(), fragment);
            }

            @Override
            public void onFragmentViewDestroyed(ISupportFragment fragment) {
                // Removes the popup together with the fragment's view, using the same class-name
                // key that showActivityView stored.
                closeActivityView(fragment.getClass().getName());
            }

            @Override
            public void onFragmentPaused(ISupportFragment fragment) {
                VisibleDelegate.FragmentLifecycleCallbacks.super.onFragmentPaused(fragment);

            }

            @Override
            public void onFragmentResumed(ISupportFragment fragment) {
                VisibleDelegate.FragmentLifecycleCallbacks.super.onFragmentResumed(fragment);
            }
        });
    }


    /**
     * 检查当前页面类型，展示对应元活动弹窗
     */
    public void checkCurrentPageToShowActivityView() {
        // The Activity is checked first; fragments are tried only if it showed nothing, and at
        // most one popup is shown per call.
        boolean isShow = false;
        //检测Activity
        if (null != mCurrentActivity) {
            LogUtil.e("MGPop->", Thread.currentThread().getName() + "-" + "检查当前界面，currentActivity:" + mCurrentActivity.getClass().getName());
            // Skips a page whose class already has a recorded popup, so a repeated check does not
            // stack a second one.
            if (!activityViewMap.containsKey(mCurrentActivity.getClass().getName())) {
                isShow = showActivityView(mCurrentActivity.getClass().getName(), mCurrentActivity);
            }
        }

        //检测Fragment
        if (mCurrentFragmentMap.size() > 0 && !isShow) {
            // HashMap iteration order is unspecified, so when several fragments match, which one
            // gets the popup is not fixed.
            for (Map.Entry<String, ISupportFragment> entry : mCurrentFragmentMap.entrySet()) {
                if (isShow) {
                    // After a show, this returns at the start of the next iteration; nothing
                    // follows the loop, so this acts as a break.
                    return;
                }
                LogUtil.e("MGPop->", Thread.currentThread().getName() + "-" + "检查当前界面，currentFragment:" + entry.getValue().getClass().getName());
                ISupportFragment fragment = entry.getValue();
                // The instanceof test also rejects null; fragments that are not androidx Fragments
                // are skipped because a Context is needed.
                if (null != fragment && fragment instanceof Fragment && !activityViewMap.containsKey(fragment.getClass().getName())) {
                    Context context = ((Fragment) fragment).getContext();
                    if (null != context) {
                        // The entry key is the fragment's class name, as stored by
                        // onFragmentVisible.
                        isShow = showActivityView(entry.getKey(), context);
                    }
                }
            }
        }
    }

    /**
     * 展示元活动弹窗
     *
     * @param className：页面类名
     * @param context： 页面上下文Context
     */
    final boolean showActivityView(String className, Context context) {
        //该类存在且有可展示的活动时展示弹框
        if (!TextUtils.isEmpty(className) && context != null) {
            // Resolution takes two steps: class name to path, then path to info. Example:
            // addClassNamePath("com.x.HomeActivity", "App/Home") and putActivityInfo("app/home",
            // bean) make "App/Home" lower-case to "app/home" and find bean.
            String path = getPathByClassName(className);
            ActivityInfoManageBean info = getActivityInfoByPath(path);
            // Info is null here when either mapping is absent; ActivityPopUtils decides whether it
            // can be shown.
            if (ActivityPopUtils.canShowActivityInfo(info)) {
                LogUtil.e("MGPop->", "showActivityView " + " ClassName:" + className + "--path:" + path + " has activity?" + (info != null));
                ActivityInfoViewDelegate activityInfoViewDelegate = new ActivityInfoViewDelegate(context, info);
                // Recorded before showing, so closeActivityView can find and destroy it by class
                // name.
                activityViewMap.put(className, activityInfoViewDelegate);
                activityInfoViewDelegate.showActivityInfoView();
                return true;
            }
        }
        return false;
    }

    /**
     * 页面销毁时移除弹窗
     * @param className
     */
    final void closeActivityView(String className) {
        //该类存在    已展示元活动弹框
        if (activityViewMap.containsKey(className)) {
            LogUtil.e("MGPop->", "closeActivityView ClassName:" + className);
            // The delegate is destroyed before its key is removed, so the view is torn down first
            // and then the entry is dropped.
            Objects.requireNonNull(activityViewMap.get(className)).destroy();
            activityViewMap.remove(className);
        }
    }


    /**
     * 存储类名与路径匹配关系
     *
     * @param className     类名
     * @param classNamePath Path路径地址
     */
    public void addClassNamePath(String className, String classNamePath) {
        // Locking on this guards the class-path map against concurrent registration; the other
        // maps are not guarded by it.
        synchronized (this) {
            // The first mapping for a class name wins and later ones are ignored, unlike
            // putActivityInfo, which replaces.
            if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(classNamePath) && !classNamePathMap.containsKey(className)) {
                LogUtil.e("MGPop->", "addClassNamePath className:" + className + "  classPath:" + classNamePath);
                classNamePathMap.put(className, classNamePath);
            }
        }
    }

    /**
     * 根据类名获取Path路径地址
     *
     * @param className：类名
     * @return
     */
    public String getPathByClassName(String className) {
        synchronized (this) {
            // Returns null for an empty class name or one that was never registered.
            if (null != classNamePathMap && !TextUtils.isEmpty(className)) {
                return classNamePathMap.get(className);
            }
            return null;

        }
    }
}
