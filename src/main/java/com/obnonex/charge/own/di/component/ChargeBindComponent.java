/*
 * Dagger component, scoped to BusinessScope, that builds the charge-bind screen's graph from
 * ChargeBindModule plus ActivityComponent's exposed bindings and injects ChargeBindActivity.
 */
package com.obnonex.charge.own.di.component;

import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.charge.own.di.module.ChargeBindModule;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = {ChargeBindModule.class})
@BusinessScope
public interface ChargeBindComponent {

    void inject(ChargeBindActivity activity);
}
