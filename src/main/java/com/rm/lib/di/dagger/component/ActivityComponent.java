package com.rm.lib.di.dagger.component;

import com.rm.lib.di.dagger.module.ActivityModule;
import com.rm.lib.di.dagger.scope.ActivityScope;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.Component;

/**
 * vc交互业务功能依赖注入 --- 路由务必单向防止双向导致客户端栈溢出
 * 即：使 dag图有向化；
 *
 * 对于component而言，是由于activity context而实例化的；
 */
@ActivityScope//定义作用域
@Component(modules = ActivityModule.class)//该类实例化依托于目标module
public interface ActivityComponent {
    /**
     * 这里 我们就是定义的对外的出口；
     */
    RxAppCompatActivity activity();

}
