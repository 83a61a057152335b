/*
 * Dagger component in BusinessScope that combines ActivityComponent's bindings with
 * MusicFlowFragmentModule.
 */
package com.obnonex.dataflow.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.dataflow.di.module.MusicFlowFragmentModule;
import com.obnonex.dataflow.fragment.MusicFlowFragment;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = MusicFlowFragmentModule.class)
public interface MusicFlowFragmentComponent {
    /**
     * Fills the fragment's injected fields in place; call it before they are used.
     */
    void inject(MusicFlowFragment fragment);
}
