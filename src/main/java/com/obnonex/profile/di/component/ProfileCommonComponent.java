/*
 * Dagger component that injects the profile screens declared below with bindings from
 * ProfileCommonModule, plus whatever the ActivityComponent it depends on exposes. Each inject
 * method fills the target's injected fields, so a screen must call it before using them.
 */
package com.obnonex.profile.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.profile.activity.ProfileInputMGAccountPasswordActivity;
import com.obnonex.profile.activity.ProfileInputOldTaoBaoAccountActivity;
import com.obnonex.profile.activity.ProfileResetPasswordActivity;
import com.obnonex.profile.activity.ProfileUserManualActivity;
import com.obnonex.profile.di.module.ProfileCommonModule;
import com.obnonex.profile.fragment.ProfileMainFragment;

import dagger.Component;

/**
 * Module bindings marked BusinessScope are created once per instance of this component and shared
 * by every screen that instance injects.
 */
@BusinessScope
@Component(modules = ProfileCommonModule.class, dependencies = ActivityComponent.class)
public interface ProfileCommonComponent {

    void inject(ProfileUserManualActivity activity);

    void inject(ProfileResetPasswordActivity activity);

    void inject(ProfileInputOldTaoBaoAccountActivity activity);

    void inject(ProfileInputMGAccountPasswordActivity activity);

    void inject(ProfileMainFragment fragment);
}
