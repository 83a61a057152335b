/*
 * Declares a routed provider that checks whether the app must update and has a teardown call,
 * onDestroy.
 */
package com.welreria.mgbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用于强制更新
 */
public interface ForceUpdateService extends IProvider {


    /**
     * 检查是否需要进行版本更新
     */
    void checkIfNeedUpdateApp();

    void onDestroy();

}
