/*
 * Dagger component, scoped to BusinessScope, that builds the vehicle-scan screen's graph from
 * VehicleScanModule plus ActivityComponent's exposed bindings and injects VehicleScanActivity.
 */
package com.obnonex.charge.own.di.component;

import com.obnonex.charge.own.activity.VehicleScanActivity;
import com.obnonex.charge.own.di.module.VehicleScanModule;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

@Component(dependencies = ActivityComponent.class, modules = {VehicleScanModule.class})
@BusinessScope
public interface VehicleScanComponent {
    void inject(VehicleScanActivity activity);
}
