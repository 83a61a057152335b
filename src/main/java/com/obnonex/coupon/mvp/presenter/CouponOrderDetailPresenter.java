/*
 * Handles one coupon order for a CouponOrderDetailView: loading its detail, applying for a refund,
 * and cancelling it. Each method builds a request from CouponDatamanager, binds RxUtils schedulers
 * to the view, unwraps it through BaseResponseFun and subscribes a BaseObservableOberver. That
 * subscriber sends the outcome to the operation's own success or failure callback. None of the
 * three subscribers overrides onNetError. They share one view field, which destroy nulls so that
 * late responses are dropped.
 */
package com.obnonex.coupon.mvp.presenter;

import androidx.annotation.Nullable;

import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.common.model.http.BaseObservableOberver;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.StandardCallSystemManager;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RxUtils;

import okhttp3.Response;

public class CouponOrderDetailPresenter implements CouponContract.ICouponOrderDetailPresenter {
    /**
     * Read at callback time by all three flows and cleared by destroy.
     */
    CouponContract.CouponOrderDetailView couponOrderDetailView;

    private CouponDatamanager couponDatamanager;


    public CouponOrderDetailPresenter(CouponContract.CouponOrderDetailView couponOrderDetailView, CouponDatamanager datamanager) {
        this.couponOrderDetailView = couponOrderDetailView;
        this.couponDatamanager = datamanager;
    }

    //获取订单详情
    @Override
    public void fetchCouponOrderDetail(String orderId) {
        // orderId is passed unchanged. A null response becomes a SYSTEM_DATA_EXECEPTION failure on
        // showFailedCouponOrderDetail, and null data becomes SYSTEM_DATA_EMPTY_FULL.
        couponDatamanager.getCouponOrderDetail(orderId).compose(RxUtils.applySchedulers(couponOrderDetailView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponOrderDetailResponseBean.DataBean>() {
                    // The view is checked first, so nothing is shown once destroy has run.
                    @Override
                    protected void onSuccess(BaseResponse<CouponOrderDetailResponseBean.DataBean> response) {
                        if (couponOrderDetailView != null) {
                            if (null != response) {
                                CouponOrderDetailResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponOrderDetailView.showFailedCouponOrderDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponOrderDetailView.showSuccessCouponOrderDetail(data);

                                }
                            } else {

                                couponOrderDetailView.showFailedCouponOrderDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // super.onFailed runs before the view is told. A null result gives an empty
                    // code and an empty message.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.showFailedCouponOrderDetail(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // The code and text from the base observer are passed to the view unchanged.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.showFailedCouponOrderDetail(retCode, responseString);
                        }
                    }
                });
    }

    //申请退款
    @Override
    public void applyRefundOrder(String orderId, String cancelReason) {
        // Both arguments go unchanged to applyCouponRefundOrder. The payload the view receives is
        // the whole CouponRefundResponseBean, not a DataBean.
        couponDatamanager.applyCouponRefundOrder(orderId, cancelReason).compose(RxUtils.applySchedulers(couponOrderDetailView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponRefundResponseBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponRefundResponseBean> response) {
                        if (couponOrderDetailView != null) {
                            if (null != response) {
                                CouponRefundResponseBean data = response.getData();
                                // A refund reply without data counts as a failure with
                                // SYSTEM_DATA_EMPTY_FULL. orderRefundSuccess is called only when a
                                // bean came back.
                                if (null == data) {

                                    couponOrderDetailView.orderRefundFailed(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponOrderDetailView.orderRefundSuccess(data);

                                }
                            } else {

                                couponOrderDetailView.orderRefundFailed(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // Server failures of the refund go to orderRefundFailed with the server's code
                    // and message, or with empty strings if result is null.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.orderRefundFailed(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // Errors from the base observer also end in orderRefundFailed.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.orderRefundFailed(retCode, responseString);
                        }
                    }
                });
    }

    //取消订单
    @Override
    public void cancelCouponOrder(String orderId, String cancelReason) {
        // The second argument is handed to cancelOrder as its second argument. The reply is the
        // whole CouponCancelOrderResponseBean.
        couponDatamanager.cancelOrder(orderId, cancelReason).compose(RxUtils.applySchedulers(couponOrderDetailView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponCancelOrderResponseBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<CouponCancelOrderResponseBean> response) {
                        if (couponOrderDetailView != null) {
                            if (null != response) {
                                CouponCancelOrderResponseBean data = response.getData();
                                // A cancel reply with null data ends in
                                // showFailedCouponCancelOrder with SYSTEM_DATA_EMPTY_FULL and an
                                // empty message.
                                if (null == data) {

                                    couponOrderDetailView.showFailedCouponCancelOrder(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponOrderDetailView.showSuccessCouponCancelOrder(data);

                                }
                            } else {

                                couponOrderDetailView.showFailedCouponCancelOrder(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // Server failures of the cancel reach showFailedCouponCancelOrder with the
                    // server's code and message, or with empty strings.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.showFailedCouponCancelOrder(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // Errors from the base observer reach showFailedCouponCancelOrder unchanged.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponOrderDetailView != null) {
                            couponOrderDetailView.showFailedCouponCancelOrder(retCode, responseString);
                        }
                    }
                });
    }


    /**
     * Requests already sent keep running; with the view null, their callbacks do nothing.
     */
    @Override
    public void destroy() {
        couponOrderDetailView = null;
    }
}
