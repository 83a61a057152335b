package com.welreria.mgbase.util;

import android.app.Activity;

/**
 * 页面跳转的启动参数：发起页面与进出场动画
 */
public class LaunchOptions {

    private final Activity mActivity;
    private int mEnterAnim = -1;
    private int mExitAnim = -1;

    public LaunchOptions(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public void setEnterAnim(int enterAnim) {
        mEnterAnim = enterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }

    public void setExitAnim(int exitAnim) {
        mExitAnim = exitAnim;
    }
}
