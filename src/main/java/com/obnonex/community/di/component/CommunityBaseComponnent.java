/*
 * Business-scoped Dagger component that builds CommunityBaseModule on top of AppComponent and
 * exposes only the login service and the ViewModel factory to components that depend on it.
 */
package com.obnonex.community.di.component;

import androidx.lifecycle.ViewModelProvider;

import com.obnonex.common.di.component.AppComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.community.di.module.CommunityBaseModule;
import com.welreria.mgbase.provider.LoginService;

@BusinessScope
@dagger.Component(dependencies = AppComponent.class, modules = CommunityBaseModule.class)
public interface CommunityBaseComponnent {
    LoginService getLoginService();

    ViewModelProvider.Factory getViewModelFactory();
}
