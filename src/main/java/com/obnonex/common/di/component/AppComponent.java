package com.obnonex.common.di.component;

import android.content.Context;

import com.obnonex.common.di.module.AppModule;
import com.obnonex.common.model.DataManager;

import javax.inject.Singleton;

import dagger.Component;

/**
 * 全局依赖：应用上下文与数据管理（网络、SP）
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent extends com.rm.lib.basemodule.di.component.AppComponent {

    @Override
    Context getContext();

    @Override
    DataManager getDataManager();
}
