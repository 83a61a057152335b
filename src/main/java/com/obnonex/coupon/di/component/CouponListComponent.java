package com.obnonex.coupon.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.coupon.activity.CouponCenterActivity;
import com.obnonex.coupon.activity.CouponDetailActivity;
import com.obnonex.coupon.activity.CouponOrderDetailActivity;
import com.obnonex.coupon.activity.CouponRefundApplyActivity;
import com.obnonex.coupon.activity.CouponRefundDetailActivity;
import com.obnonex.coupon.activity.CouponSubmitOrderActivity;
import com.obnonex.coupon.activity.MyCouponActivity;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.fragment.CouponListFragment;

import dagger.Component;

@BusinessScope
@Component(modules = CouponModule.class, dependencies = ActivityComponent.class)
public interface CouponListComponent {
    void inject(MyCouponActivity activity);

    void inject(CouponListFragment fragment);

    void inject(CouponCenterActivity activity);

    void inject(CouponDetailActivity activity);

    void inject(CouponSubmitOrderActivity activity);

    void inject(CouponOrderDetailActivity activity);

    void inject(CouponRefundApplyActivity activity);

    void inject(CouponRefundDetailActivity activity);
}
