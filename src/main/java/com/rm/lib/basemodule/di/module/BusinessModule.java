/*
 * Binds ViewModelProvider.Factory to ViewModelFactory, so Dagger injects that factory wherever a
 * Factory is requested.
 */
package com.rm.lib.basemodule.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.rm.lib.basemodule.mvvm.ViewModelFactory;

import dagger.Binds;

@dagger.Module
public interface BusinessModule {
    @Binds
    ViewModelProvider.Factory getFactory(ViewModelFactory factory);
}
