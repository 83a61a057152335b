/*
 * Dagger component that fills the injected fields of the two points activities. It takes bindings
 * from PointModule and from the ActivityComponent it depends on, and scoped bindings are shared
 * per component instance.
 */
package com.obnonex.point.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.point.activity.MyPointActivity;
import com.obnonex.point.activity.QuickExpiredPointActivity;
import com.obnonex.point.di.module.PointModule;

import dagger.Component;

/**
 * *************************
 *
 * @Description: {积分相关}
 * *************************
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = PointModule.class)
public interface PointListComponent {

    void inject(QuickExpiredPointActivity quickExpiredPointActivity);

    void inject(MyPointActivity myPointActivity);
}
