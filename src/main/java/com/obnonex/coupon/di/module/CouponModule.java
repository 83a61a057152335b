package com.obnonex.coupon.di.module;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.coupon.mvp.presenter.CouponCenterPresenter;
import com.obnonex.coupon.mvp.presenter.CouponCreateOrderPresenter;
import com.obnonex.coupon.mvp.presenter.CouponDetailPresenter;
import com.obnonex.coupon.mvp.presenter.CouponListPresenter;
import com.obnonex.coupon.mvp.presenter.CouponOrderDetailPresenter;
import com.obnonex.coupon.mvp.presenter.CouponOrderRefundDetailPresenter;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * 优惠券各页：一个 view（页面本身）加 CouponDatamanager，按页面类型提供 presenter
 */
@Module
public class CouponModule {
    private final BaseView mView;
    private final CouponDatamanager mDatamanager;

    public CouponModule(BaseView view, CouponDatamanager datamanager) {
        mView = view;
        mDatamanager = datamanager;
    }

    @Provides
    @Named("CouponTypeView")
    CouponContract.CouponPresenter provideCouponTypePresenter() {
        return new CouponListPresenter((CouponContract.CouponTypeView) mView, mDatamanager);
    }

    @Provides
    @Named("CouponListView")
    CouponContract.CouponPresenter provideCouponListPresenter() {
        return new CouponListPresenter((CouponContract.CouponListView) mView, mDatamanager);
    }

    @Provides
    @Named("CouponCenterView")
    CouponContract.CouponCenterPresenter provideCouponCenterPresenter() {
        return new CouponCenterPresenter((CouponContract.CouponCenterView) mView, mDatamanager);
    }

    @Provides
    @Named("CouponDetailView")
    CouponContract.DetailPresenter provideCouponDetailPresenter() {
        return new CouponDetailPresenter((CouponContract.CouponDetailView) mView, mDatamanager);
    }

    @Provides
    CouponContract.ICouponCreateOrderPresenter provideCreateOrderPresenter() {
        return new CouponCreateOrderPresenter((CouponContract.CouponOrderCreateView) mView, mDatamanager);
    }

    @Provides
    @Named("CouponOrderDetailView")
    CouponContract.ICouponOrderDetailPresenter provideOrderDetailPresenter() {
        return new CouponOrderDetailPresenter((CouponContract.CouponOrderDetailView) mView, mDatamanager);
    }

    @Provides
    CouponContract.ICouponRefundOrderDetailPresenter provideRefundDetailPresenter() {
        return new CouponOrderRefundDetailPresenter((CouponContract.CouponOrderRefundDetailView) mView, mDatamanager);
    }
}
