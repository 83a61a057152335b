/*
 * Dagger component in BusinessScope that takes bindings from ActivityComponent and ManualModule to
 * inject an OwnersManualActivity.
 */
package com.obnonex.manual.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.manual.activity.OwnersManualActivity;
import com.obnonex.manual.di.module.ManualModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = ManualModule.class)
public interface ManualComponent {
    void inject(OwnersManualActivity ownersManualActivity);
}
