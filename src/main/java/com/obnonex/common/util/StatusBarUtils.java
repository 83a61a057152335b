package com.obnonex.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 状态栏：沉浸式设置，以及给顶部占位 View 设为状态栏高度
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param color        状态栏颜色，0 为透明
     * @param fitsWindow   内容是否避开状态栏
     * @param darkFont     是否深色字体
     */
    public static void setImmersionBar(Activity activity, int color, boolean fitsWindow, boolean darkFont) {
        if (activity == null) {
            return;
        }
        ImmersionBar bar = ImmersionBar.with(activity);
        if (color == 0) {
            bar.transparentStatusBar();
        } else {
            bar.statusBarColorInt(color);
        }
        bar.fitsSystemWindows(fitsWindow).statusBarDarkFont(darkFont).init();
    }

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void toolbarCompat(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = UIUtils.getStatusBarHeight(view.getContext());
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        } else {
            view.setMinimumHeight(height);
        }
    }
}
