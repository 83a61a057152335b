/*
 * Dagger component in BusinessScope that injects MainActivity using MainActivityModule plus the
 * dependencies that ActivityComponent exposes.
 */
package com.obnonex.main.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.main.activity.MainActivity;
import com.obnonex.main.di.module.MainActivityModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = MainActivityModule.class)
public interface MainActivityComponent {

  void inject(MainActivity mainActivity);
}
