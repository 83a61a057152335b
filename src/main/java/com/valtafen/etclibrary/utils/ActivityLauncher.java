package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开下一步页面
 */
public class ActivityLauncher {

    private static final ActivityLauncher INSTANCE = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return INSTANCE;
    }

    public void start(Intent intent, Activity from) {
        from.startActivity(intent);
    }

    public void launch(Intent intent, Activity from) {
        start(intent, from);
    }
}
