/*
 * Loads a coupon order's refund detail and passes it to the view held in the shared field.
 * getCouponRefundOrderDetail runs the data manager's request on schedulers tied to the view,
 * unwraps the base response, and sends either the payload's context data or the failure message to
 * the view. destroy drops the view reference.
 */
package com.obnonex.coupon.mvp.presenter;

import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.MGBaseObserver;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.model.CouponRefundOrderDetailResponse;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RxUtils;

public class CouponOrderRefundDetailPresenter implements CouponContract.ICouponRefundOrderDetailPresenter {
    CouponContract.CouponOrderRefundDetailView couponOrderRefundDetailView;
    private CouponDatamanager couponDatamanager;
    public CouponOrderRefundDetailPresenter(CouponContract.CouponOrderRefundDetailView couponOrderRefundDetailView, CouponDatamanager couponDatamanager) {
        this.couponOrderRefundDetailView = couponOrderRefundDetailView;
        this.couponDatamanager = couponDatamanager;
    }

    @Override
    public void getCouponRefundOrderDetail(final String orderId) {
        // Schedulers are applied before flatMap, so the BaseResponseFun unwrapping and the
        // observer both run under the threading that RxUtils sets for this view.
        couponDatamanager.getRefundDetail(orderId)
                .compose(RxUtils.applySchedulers(couponOrderRefundDetailView))
                .flatMap(new BaseResponseFun<CouponRefundOrderDetailResponse>())
                .subscribe(new MGBaseObserver<CouponRefundOrderDetailResponse>(couponOrderRefundDetailView) {
                    @Override
                    public void onSuccess(CouponRefundOrderDetailResponse response) {
                        // A null payload is skipped, so the view gets neither a success nor an
                        // error call in that case.
                        if (response != null) {
                            couponOrderRefundDetailView.showSuccessCouponOrderRefundDetail(response.getContextData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // The base observer's own failure handling runs first, then the view
                        // receives the response message.
                        super.onFail(response);
                        couponOrderRefundDetailView.onError(response.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        couponOrderRefundDetailView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        CouponContract.ICouponRefundOrderDetailPresenter.super.onSubscribe(view);
    }
}
