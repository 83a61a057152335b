package com.obnonex.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnonex.common.base.BaseApplication;
import com.obnonex.widget.MGToast;

/**
 * UI 相关工具：上下文、资源、尺寸换算、主线程 Handler
 */
public class UIUtils {

    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());
    private static Typeface sAntonioRegular;

    private UIUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getApp();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }

    public static int dip2px(float dp) {
        return dp2px(getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void showToast(Context context, String msg) {
        MGToast.showShortToast(context, msg);
    }

    /**
     * 数字使用 Antonio 字体（assets/fonts/Antonio-Regular.ttf），缺少字体文件时保持原字体
     */
    public static void setRegularTypeFaceByAntonio(TextView textView) {
        if (textView == null) {
            return;
        }
        if (sAntonioRegular == null) {
            try {
                sAntonioRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Antonio-Regular.ttf");
            } catch (RuntimeException e) {
                return;
            }
        }
        textView.setTypeface(sAntonioRegular);
    }
}
