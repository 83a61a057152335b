/*
 * Dagger component that injects ProfileSettingMainActivity with bindings from its own module plus
 * those exposed by the ActivityComponent it depends on.
 */
package com.obnonex.profile.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.profile.activity.ProfileSettingMainActivity;
import com.obnonex.profile.di.module.ProfileSettingMainActivityModule;

import dagger.Component;

@BusinessScope
@Component(modules = ProfileSettingMainActivityModule.class, dependencies = ActivityComponent.class)
public interface ProfileSettingMainActivityComponent {
    void inject(ProfileSettingMainActivity activity);
}
