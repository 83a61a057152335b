package com.obnonex.common.di.module;

import com.obnonex.common.di.scope.ActivityScope;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final RxAppCompatActivity mActivity;

    public ActivityModule(RxAppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    RxAppCompatActivity provideActivity() {
        return mActivity;
    }
}
