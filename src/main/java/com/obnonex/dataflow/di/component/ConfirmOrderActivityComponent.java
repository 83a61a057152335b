/*
 * Dagger component in BusinessScope that combines ActivityComponent's bindings with
 * ConfirmOrderActivityModule.
 */
package com.obnonex.dataflow.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.activity.ConfirmOrderActivity;
import com.obnonex.dataflow.di.module.ConfirmOrderActivityModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = ConfirmOrderActivityModule.class)
public interface ConfirmOrderActivityComponent {
    /**
     * Fills the activity's injected fields in place; call it before they are used.
     */
    void inject(ConfirmOrderActivity activity);
}
