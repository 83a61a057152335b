/*
 * Dagger component, scoped to BusinessScope, that builds the charge-list screen's graph from
 * ChargeListModule plus ActivityComponent's exposed bindings and injects ChargeListActivity.
 */
package com.obnonex.charge.own.di.component;

import com.obnonex.charge.own.activity.ChargeListActivity;
import com.obnonex.charge.own.di.module.ChargeListModule;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = {ChargeListModule.class})
@BusinessScope
public interface ChargeListComponent {

    void inject(ChargeListActivity activity);
}
