package com.obnonex.login.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.login.activity.ForgotPasswordActivity;
import com.obnonex.login.activity.LoginActivity;
import com.obnonex.login.activity.SetPasswordActivity;
import com.obnonex.login.di.module.LoginModule;

import dagger.Component;

@BusinessScope
@Component(modules = LoginModule.class, dependencies = ActivityComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    void inject(ForgotPasswordActivity activity);

    void inject(SetPasswordActivity activity);
}
