package com.obnonex.common.tracker;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 埋点页面名：按页面记下上报用的名字
 */
public class SeverHandleUI {

    private static final SeverHandleUI INSTANCE = new SeverHandleUI();
    private final Map<Activity, String> mPageNames = new WeakHashMap<>();

    public static SeverHandleUI getInstance() {
        return INSTANCE;
    }

    public void setGIOPageName(Activity activity, String pageName) {
        mPageNames.put(activity, pageName);
    }

    public String getGIOPageName(Activity activity) {
        return mPageNames.get(activity);
    }
}
