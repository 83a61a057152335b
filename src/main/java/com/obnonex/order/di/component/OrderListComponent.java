/*
 * Declares the Dagger component for the order list screens, which is built on the activity
 * component and InvoiceListModule's sibling OrderListModule; its inject methods fill fields in the
 * unified order activity and in both order and refund fragments.
 */
package com.obnonex.order.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.order.activity.MyUnifiedOrderActivity;
import com.obnonex.order.di.module.OrderListModule;
import com.obnonex.order.fragment.OrderFragment;
import com.obnonex.order.fragment.RefundFragment;

import dagger.Component;

@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = OrderListModule.class)
public interface OrderListComponent {

    void inject(MyUnifiedOrderActivity myOrderActivity);

    void inject(OrderFragment fragment);

    void inject(RefundFragment fragment);

}
