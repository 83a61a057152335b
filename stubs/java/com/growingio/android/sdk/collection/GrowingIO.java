// Stand-in for GrowingIO's SDK entry: keeps the configuration and user id; nothing is sent.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.content.Context;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();
    private Configuration configuration;
    private String userId;

    public static GrowingIO startWithConfiguration(Context context, Configuration configuration) {
        INSTANCE.configuration = configuration;
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrowingIO clearUserId() {
        userId = null;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public GrowingIO ignoreFragment(Activity activity, Object fragment) {
        return this;
    }
}
