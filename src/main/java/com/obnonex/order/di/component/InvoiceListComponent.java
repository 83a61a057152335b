/*
 * Declares the Dagger component for the invoice list and email sending screens, which is built on
 * top of the activity component and uses InvoiceListModule.
 */
package com.obnonex.order.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.order.activity.InvoiceListActivity;
import com.obnonex.order.activity.SendEmailActivity;
import com.obnonex.order.di.module.InvoiceListModule;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = InvoiceListModule.class)
public interface InvoiceListComponent {

    /**
     * Fills the injected fields of each screen type listed here.
     */
    void inject(InvoiceListActivity activity);

    void inject(SendEmailActivity activity);

}
