package com.rm.lib.basemodule.di.component;

import android.content.Context;

import com.obnonex.common.model.DataManager;

/**
 * 模块公共 Component 的出口：上下文与数据管理
 */
public interface BaseComponent {

    Context getContext();

    DataManager getDataManager();
}
