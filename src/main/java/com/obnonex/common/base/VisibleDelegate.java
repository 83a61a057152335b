package com.obnonex.common.base;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fragment 可见性回调的全局分发：BaseFragment 可见、不可见、视图销毁时通知已注册的监听
 */
public final class VisibleDelegate {

    private static final List<FragmentLifecycleCallbacks> CALLBACKS = new CopyOnWriteArrayList<>();

    private VisibleDelegate() {
    }

    public static void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        CALLBACKS.add(callbacks);
    }

    static void dispatchVisible(ISupportFragment fragment, boolean visible) {
        for (FragmentLifecycleCallbacks callbacks : CALLBACKS) {
            if (visible) {
                callbacks.onFragmentVisible(fragment);
            } else {
                callbacks.onFragmentHidden(fragment);
            }
        }
    }

    static void dispatchViewDestroyed(ISupportFragment fragment) {
        for (FragmentLifecycleCallbacks callbacks : CALLBACKS) {
            callbacks.onFragmentViewDestroyed(fragment);
        }
    }

    public interface FragmentLifecycleCallbacks {
        default void onActivityCreated(ISupportFragment fragment, Bundle bundle) {
        }

        default void onFragmentVisible(ISupportFragment fragment) {
        }

        default void onFragmentHidden(ISupportFragment fragment) {
        }

        default void onFragmentViewDestroyed(ISupportFragment fragment) {
        }

        default void onFragmentPaused(ISupportFragment fragment) {
        }

        default void onFragmentResumed(ISupportFragment fragment) {
        }
    }
}
