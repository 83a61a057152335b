/*
 * Creates ViewModels for ViewModelProvider from a Dagger-injected map of class to Provider. create
 * looks up the exact class first, then falls back to the first registered subtype, and hands
 * construction to that provider.
 */
package com.rm.lib.basemodule.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 欲改之：vm工厂类
 *
 * 如果 ViewModel 构造方法依赖了别的类，我们可以自定义工厂来实例化 ViewModel。
 * 该类提供了为 ViewModel 创建工厂的方式
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        super();
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                // Fallback: a request for a base class matches any registered subtype. With
                // several subtypes, the map's iteration order decides which one wins.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        // A class with no exact or assignable entry fails fast, before any provider is called.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            //注意 这里调用这句话 是VM的构建类也就是inject注解修饰使 代表本身可以注入了 所以也可以简单理解为通过dagger获取ViewModel
            //对外同样表现的是创建 内部却是在执行注入操作
            return (T) creator.get();
        } catch (Exception e) {
            // Any exception from the provider is rethrown unchecked, wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
