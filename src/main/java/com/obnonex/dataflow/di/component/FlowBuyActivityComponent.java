/*
 * Dagger component in BusinessScope that combines ActivityComponent's bindings with
 * FlowBuyActivityModule.
 */
package com.obnonex.dataflow.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.activity.FlowBuyActivity;
import com.obnonex.dataflow.di.module.FlowBuyActivityModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = FlowBuyActivityModule.class)
public interface FlowBuyActivityComponent {
    /**
     * Fills the activity's injected fields in place; call it before they are used.
     */
    void inject(FlowBuyActivity activity);
}
