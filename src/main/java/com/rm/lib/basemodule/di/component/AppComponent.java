package com.rm.lib.basemodule.di.component;

import android.content.Context;

import com.obnonex.common.model.DataManager;

/**
 * 全局依赖的对外出口，各模块 Component 以它为 dependencies；
 * 实例由 com.obnonex.common.di.component.AppComponent 提供
 */
public interface AppComponent {

    Context getContext();

    DataManager getDataManager();
}
