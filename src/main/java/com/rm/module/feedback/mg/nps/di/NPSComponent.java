/*
 * Page-scoped Dagger component built from NPSModule on top of FeedbackCommonComponent, inheriting
 * the NPSDefaultActivity inject method from INPSComponent.
 */
package com.rm.module.feedback.mg.nps.di;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.rm.module.nps.common.di.FeedbackCommonComponent;
import com.rm.module.nps.common.nps.config.INPSComponent;

import dagger.Component;

@Component(dependencies = FeedbackCommonComponent.class, modules = NPSModule.class)
@PageScope
public interface NPSComponent extends INPSComponent {
}
