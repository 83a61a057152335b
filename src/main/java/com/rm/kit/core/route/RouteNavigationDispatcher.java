/*
 * Receives ARouter navigation results and passes each event to a user-supplied
 * RouteNavigationCallback. Only an interrupt falls through to a default callback, and only when
 * the user callback is null or returns false.
 */
package com.rm.kit.core.route;

import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * @Description: 接管ARouter路由跳转结果
 * 用户自定义回调处理,拦截时未处理则交给默认回调
 */
public final class RouteNavigationDispatcher implements NavigationCallback {
    private static final String TAG = "LoginNavigationCallback";
    private RouteNavigationCallback mDelegate;
    private RouteNavigationCallback defaultDelegate;

    /**
     * The default callback comes first and the user callback second; either may be null.
     */
    public RouteNavigationDispatcher(RouteNavigationCallback defaultDelegate, RouteNavigationCallback delegate) {
        mDelegate = delegate;
        this.defaultDelegate = defaultDelegate;
    }

    @Override
    public final void onFound(Postcard postcard) {
        // A null delegate or a false return leaves the found event with no further handling; no
        // default is consulted here.
        if (null != mDelegate && mDelegate.handleFoundEvent(postcard)) {
            return;
        }
    }

    @Override
    public final void onLost(Postcard postcard) {
        if (null != mDelegate && mDelegate.handleLostEvent(postcard)) {
            return;
        }
    }

    @Override
    public final void onArrival(Postcard postcard) {
        if (null != mDelegate && mDelegate.handleArrivalEvent(postcard)) {
            return;
        }
    }

    @Override
    public final void onInterrupt(Postcard postcard) {
        Log.d(TAG, "onInterrupt =" + postcard.getPath());
        if (null != mDelegate && mDelegate.handleInterruptEvent(postcard)) {
            return;
        }
        // Reached when the user callback is null or returned false; the default's return value is
        // ignored.
        if (null != defaultDelegate) {
            defaultDelegate.handleInterruptEvent(postcard);
        }
    }

}
