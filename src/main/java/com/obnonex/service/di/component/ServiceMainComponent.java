package com.obnonex.service.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.service.activity.ServiceAuthorizationActivity;
import com.obnonex.service.di.module.ServiceMainModule;
import com.obnonex.service.fragment.ServiceItemTabFragment;
import com.obnonex.service.fragment.ServiceWebTabFragment;

import dagger.Component;

/**
 * Business component:
 * <ul>
 *   <li>Injects {@link ServiceAuthorizationActivity}, {@link ServiceItemTabFragment} and {@link ServiceWebTabFragment}</li>
 *   <li>Depends on the activity component</li>
 *   <li>Scoped with the custom business scope</li>
 * </ul>
 */
@BusinessScope
@Component(modules = ServiceMainModule.class, dependencies = ActivityComponent.class)
public interface ServiceMainComponent {

    /**
     * Each inject fills the injected fields of that type; the component must be built with an
     * ActivityComponent to supply its dependencies.
     */
    void inject(ServiceItemTabFragment itemFragment);

    void inject(ServiceWebTabFragment webFragment);

    /**
     * Needed so the authorization activity can receive its presenter.
     */
    void inject(ServiceAuthorizationActivity activity);

}
