/*
 * Dagger component in BusinessScope that combines ActivityComponent's bindings with
 * OrderConfirmActivityModule.
 */
package com.obnonex.dataflow.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.activity.OrderConfirmActivity;
import com.obnonex.dataflow.di.module.OrderConfirmActivityModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = OrderConfirmActivityModule.class)
public interface OrderConfirmActivityComponent {
    /**
     * Fills the activity's injected fields in place; call it before they are used.
     */
    void inject(OrderConfirmActivity activity);
}
