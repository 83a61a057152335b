package com.rm.module.social.common.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;

import dagger.Component;

/**
 * social的公共的 component
 */
@Component(dependencies = AppComponent.class)
@BusinessScope
public interface SocialCommonComponent extends BaseComponent {

}
