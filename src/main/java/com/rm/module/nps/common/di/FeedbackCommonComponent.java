/*
 * Business-scoped Dagger component that depends on AppComponent and adds nothing beyond
 * BaseComponent; NPSComponent lists it as a dependency.
 */
package com.rm.module.nps.common.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;

import dagger.Component;

@BusinessScope
@Component(dependencies = AppComponent.class)
public interface FeedbackCommonComponent extends BaseComponent {
}
