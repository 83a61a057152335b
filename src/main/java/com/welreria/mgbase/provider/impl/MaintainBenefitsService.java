/*
 * Declares a routed provider that loads maintenance benefits, applying the caller's lifecycle
 * transformer and reporting the result to a SimpleMaybeObserver.
 */
package com.welreria.mgbase.provider.impl;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;

public interface MaintainBenefitsService extends IProvider {
    void getMaintainBenefits(LifecycleTransformer lifecycleTransformer, RxUtils.SimpleMaybeObserver subscriber);

}
