package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity: the activity that vendor channels open
 * when the user taps a notification sent while the app was not running. No vendor channel delivers
 * here, so {@link #onSysNoticeOpened} is never called; the activity itself works as any Activity.
 */
public abstract class AndroidPopupActivity extends Activity {

    /** Called with a tapped notification's title, content and extra values. */
    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extMap);
}
