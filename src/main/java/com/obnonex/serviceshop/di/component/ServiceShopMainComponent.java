/*
 * A Dagger component that builds service-shop objects from ServiceShopMainModule and from what
 * ActivityComponent exposes. Each screen shown builds its own instance and calls the matching
 * inject overload to fill its @Inject fields.
 */
package com.obnonex.serviceshop.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.serviceshop.activity.ServiceShopMainActivity;
import com.obnonex.serviceshop.activity.ServiceShopSearchActivity;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.fragment.ServiceShopFilterCityFragment;
import com.obnonex.serviceshop.fragment.ServiceShopFilterConditionFragment;
import com.obnonex.serviceshop.fragment.ServiceShopSearchResultFragment;

import dagger.Component;

/**
 * BusinessScope bindings are cached per built component, so every fragment or activity that builds
 * its own gets separate scoped instances.
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = ServiceShopMainModule.class)
public interface ServiceShopMainComponent {
    void inject(ServiceShopMainActivity serviceShopMainActivity);

    void inject(ServiceShopSearchResultFragment fragment);

    void inject(ServiceShopFilterCityFragment fragment);

    void inject(ServiceShopFilterConditionFragment fragment);

    void inject(ServiceShopSearchActivity searchActivity);
}
