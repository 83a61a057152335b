/*
 * Serves one CouponDetailView with three independent requests: coupon detail by id and type, the
 * detail used when buying, and claiming a free coupon. Each method takes a data manager
 * observable, applies RxUtils schedulers bound to the view, runs it through BaseResponseFun and
 * subscribes a BaseObservableOberver. Results go only to that request's own success or failure
 * callback. A null response becomes a SYSTEM_DATA_EXECEPTION failure and null data becomes
 * SYSTEM_DATA_EMPTY_FULL; none of the subscribers override onNetError. The three flows share one
 * view field, and clearing it in destroy silences every pending callback.
 */
package com.obnonex.coupon.mvp.presenter;

import androidx.annotation.Nullable;

import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.common.model.http.BaseObservableOberver;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.StandardCallSystemManager;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RxUtils;

import okhttp3.Response;

public class CouponDetailPresenter implements CouponContract.DetailPresenter {

    /**
     * Shared by all three flows and read at callback time. Overlapping requests therefore all
     * report to the current view, or to nothing after destroy.
     */
    CouponContract.CouponDetailView couponDetailView;

    private CouponDatamanager couponDatamanager;

    public CouponDetailPresenter(CouponContract.CouponDetailView couponDetailView, CouponDatamanager couponDatamanager) {
        this.couponDetailView = couponDetailView;
        this.couponDatamanager = couponDatamanager;
    }

    /**
     * id and type are forwarded unchanged to getCouponDetailData. The result goes only to
     * showSuccessCouponDetail or showFailedCouponDetail.
     */
    @Override
    public void getCouponDetailData(String id, int type) {
        couponDatamanager.getCouponDetailData(id, type).compose(RxUtils.applySchedulers(couponDetailView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponItemDetailResponseBean.DataBean>() {
                    // Checks run in order: the view is still attached, a response is present, data
                    // is present. For example, a response with null data ends in
                    // showFailedCouponDetail with SYSTEM_DATA_EMPTY_FULL and an empty message.
                    @Override
                    protected void onSuccess(BaseResponse<CouponItemDetailResponseBean.DataBean> response) {
                        if (couponDetailView != null) {
                            if (null != response) {
                                CouponItemDetailResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponDetailView.showFailedCouponDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponDetailView.showSuccessCouponDetail(data);

                                }
                            } else {

                                couponDetailView.showFailedCouponDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // super.onFailed runs before the view is told. A null result gives an empty
                    // code and an empty message.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedCouponDetail(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // retCode and responseString come from the base observer and are passed
                    // through as they are.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedCouponDetail(retCode, responseString);
                        }
                    }
                });
    }

    /**
     * Uses the same DataBean type as getCouponDetailData but reports through the Buy callbacks, so
     * the two results never mix on the view.
     */
    @Override
    public void getBuyCouponDetailData(String id) {
        couponDatamanager.getBuyCouponDetailData(id)
                .compose(RxUtils.applySchedulers(couponDetailView)).flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponItemDetailResponseBean.DataBean>() {
                    // Null handling matches the plain detail request, but every outcome goes to
                    // the Buy pair of callbacks.
                    @Override
                    protected void onSuccess(BaseResponse<CouponItemDetailResponseBean.DataBean> response) {
                        if (couponDetailView != null) {
                            if (null != response) {
                                CouponItemDetailResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponDetailView.showFailedBuyCouponDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponDetailView.showSuccessBuyCouponDetail(data);

                                }
                            } else {

                                couponDetailView.showFailedBuyCouponDetail(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // A server failure reaches showFailedBuyCouponDetail with the server's code
                    // and message, or with empty strings if result is null.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedBuyCouponDetail(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // Errors from the base observer also end in showFailedBuyCouponDetail.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedBuyCouponDetail(retCode, responseString);
                        }
                    }
                });
    }

    /**
     * The code goes unchanged to the data manager's getFreeCouponData. On success, the claimed
     * coupon data is handed to showSuccessFreeCoupon.
     */
    @Override
    public void getFreeCouponData(String tutaiProductCode) {
        couponDatamanager.getFreeCouponData(tutaiProductCode)
                .compose(RxUtils.applySchedulers(couponDetailView)).flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<FreeCouponResponseBean.DataBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<FreeCouponResponseBean.DataBean> response) {
                        if (couponDetailView != null) {
                            if (null != response) {
                                FreeCouponResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponDetailView.showFailedFreeCoupon(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponDetailView.showSuccessFreeCoupon(data);

                                }
                            } else {

                                couponDetailView.showFailedFreeCoupon(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // A server failure of the claim reaches showFailedFreeCoupon with the server's
                    // code and message, or with empty strings if result is null.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedFreeCoupon(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // Errors from the base observer also end in showFailedFreeCoupon.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponDetailView != null) {
                            couponDetailView.showFailedFreeCoupon(retCode, responseString);
                        }
                    }
                });
    }

    /**
     * After this, no callback from any of the three flows touches a view.
     */
    @Override
    public void destroy() {
        couponDetailView = null;
    }
}
