/*
 * Dagger component, scoped to BusinessScope, that builds the charge-scan screen's graph from
 * ChargeScanModule plus ActivityComponent's exposed bindings and injects ChargeScanActivity.
 */
package com.obnonex.charge.own.di.component;

import com.obnonex.charge.own.activity.ChargeScanActivity;
import com.obnonex.charge.own.di.module.ChargeScanModule;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = {ChargeScanModule.class})
@BusinessScope
public interface ChargeScanComponent {
    void inject(ChargeScanActivity activity);
}
