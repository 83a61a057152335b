/*
 * Builds ViewModels for a ViewModelProvider from an injected map of classes to providers, which is
 * only read after construction; each create call picks a provider and asks it for an instance.
 */
package com.obnonex.community.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obnonex.common.di.scope.BusinessScope;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * @describe ViewModelFactory
 */
@BusinessScope
public class CommunityViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public CommunityViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;

    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            // When no exact key exists, the first key that is the requested class or a subtype of
            // it is used, so with several matches the map's iteration order decides.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
