/*
 * Dagger component in BusinessScope that combines ActivityComponent's bindings with
 * WifiFragmentModule.
 */
package com.obnonex.dataflow.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.di.module.WifiFragmentModule;
import com.obnonex.dataflow.fragment.WiFiFragment;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = WifiFragmentModule.class)
public interface WifiFragmentComponent {
    /**
     * Fills the fragment's injected fields in place; call it before they are used.
     */
    void inject(WiFiFragment fragment);
}
