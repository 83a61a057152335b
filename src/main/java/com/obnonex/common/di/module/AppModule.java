package com.obnonex.common.di.module;

import android.app.Application;
import android.content.Context;

import com.obnonex.common.model.DataManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(Context context) {
        return new DataManager(context);
    }
}
