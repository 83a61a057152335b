package com.obnonex.common.di.component;

import com.obnonex.common.di.module.ActivityModule;
import com.obnonex.common.di.scope.ActivityScope;
import com.obnonex.common.model.DataManager;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import dagger.Component;

/**
 * Activity 级依赖：各业务模块的 Component 以它为 dependencies
 * 对外出口：当前 activity 与全局的 DataManager
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    RxAppCompatActivity activity();

    DataManager dataManager();
}
