/*
 * Places a coupon purchase order and reports either the created order or a failure to one
 * CouponOrderCreateView. createCouponOrder sends the data manager request through the view-bound
 * RxUtils schedulers and BaseResponseFun. Its subscriber maps every outcome, network failure
 * included, onto one of the view's two callbacks. destroy clears the view, so later callbacks do
 * nothing.
 */
package com.obnonex.coupon.mvp.presenter;

import androidx.annotation.Nullable;

import com.obnonex.bean.remoteresponse.coupon.CouponCreateOrderResponseBean;
import com.obnonex.common.model.http.BaseObservableOberver;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.StandardCallSystemManager;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RxUtils;

import java.math.BigDecimal;

import okhttp3.Response;

public class CouponCreateOrderPresenter implements CouponContract.ICouponCreateOrderPresenter {

    /**
     * Cleared by destroy; each callback checks it before use.
     */
    CouponContract.CouponOrderCreateView couponOrderCreateView;

    private CouponDatamanager couponDatamanager;

    public CouponCreateOrderPresenter(CouponContract.CouponOrderCreateView couponOrderCreateView, CouponDatamanager datamanager) {
        this.couponOrderCreateView = couponOrderCreateView;
        this.couponDatamanager = datamanager;
    }

    //核心生成订单购买优惠券业务逻辑处理
    @Override
    public void createCouponOrder(BigDecimal amount, String couponId, String regionCode, int quantity) {
        // Arguments are forwarded unchanged and in order to couponCreateOrder. Amount, ids and
        // quantity are not checked here.
        couponDatamanager.couponCreateOrder(amount, couponId, regionCode, quantity).compose(RxUtils.applySchedulers(couponOrderCreateView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<CouponCreateOrderResponseBean.DataBean>() {
                    // A null response and a null data payload are both reported as RetCode.FAILED,
                    // so the view cannot tell them apart by code.
                    @Override
                    protected void onSuccess(BaseResponse<CouponCreateOrderResponseBean.DataBean> response) {
                        if (couponOrderCreateView != null) {
                            if (null != response) {
                                CouponCreateOrderResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponOrderCreateView.showFailedCouponCreateOrderResult(StandardCallSystemManager.RetCode.FAILED, "");
                                } else {
                                    couponOrderCreateView.showSuccessCouponCreateOrderResult(data);
                                }
                            } else {

                                couponOrderCreateView.showFailedCouponCreateOrderResult(StandardCallSystemManager.RetCode.FAILED, "");
                            }

                        }
                    }

                    // super.onFailed runs first. If result is null, the code and the message are
                    // both empty strings.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponOrderCreateView != null) {
                            couponOrderCreateView.showFailedCouponCreateOrderResult(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // Network failures are folded into the normal failure callback as
                    // SYSTEM_NETWORK_EXECEPTION with an empty message, because this view has no
                    // netError method.
                    @Override
                    public void onNetError() {
                        if (couponOrderCreateView != null) {
                            couponOrderCreateView.showFailedCouponCreateOrderResult(StandardCallSystemManager.RetCode.SYSTEM_NETWORK_EXECEPTION, "");
                        }
                    }

                    // The code and text from the base observer reach the view unchanged.
                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponOrderCreateView != null) {
                            couponOrderCreateView.showFailedCouponCreateOrderResult(retCode, responseString);
                        }
                    }
                });
    }

    /**
     * Requests already in flight keep running; their callbacks find a null view and do nothing.
     */
    @Override
    public void destroy() {
        couponOrderCreateView = null;
    }


}
