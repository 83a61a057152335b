/*
 * Loads coupon-centre list pages and claims free coupons for one CouponCenterView. Each method
 * takes an observable from CouponDatamanager, applies RxUtils schedulers tied to the view, runs it
 * through BaseResponseFun and subscribes a BaseObservableOberver. That subscriber's overrides turn
 * success, empty data, server failure and errors into calls on the view. Both flows share the view
 * field and destroy clears it, so every callback checks it for null first and any response
 * arriving after destroy is dropped.
 */
package com.obnonex.coupon.mvp.presenter;

import androidx.annotation.Nullable;

import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.common.model.http.BaseObservableOberver;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.StandardCallSystemManager;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Response;

public class CouponCenterPresenter implements CouponContract.CouponCenterPresenter {
    /**
     * Package-private and set to null by destroy. Callbacks read it when the response arrives, not
     * when the request was made.
     */
    CouponContract.CouponCenterView couponCenterView;

    private CouponDatamanager couponDatamanager;

    public CouponCenterPresenter(CouponContract.CouponCenterView couponCenterView, CouponDatamanager couponDatamanager) {
        this.couponDatamanager = couponDatamanager;
        this.couponCenterView = couponCenterView;
    }

    /**
     * The false passed to applySchedulers here also appears in CouponListPresenter.getCouponList
     * but in no other call. The result list gets no null check of its own, so the view can receive
     * a null or empty list whenever data is present.
     */
    @Override
    public void getCouponCenterData(int productType, int pageNumber) {
        //设置请求数据加载是否刷新状态
        Observable<BaseResponse<CouponCenterListResponseBean.DataBean>> observable = couponDatamanager.getCouponCenterData(productType,
                pageNumber).compose(RxUtils.applySchedulers(couponCenterView, false));

        // When the composed observable is null, nothing is subscribed and the view gets no
        // callback at all.
        if (null != observable) {
            //对观察者数据前置处理
            observable.flatMap(new BaseResponseFun<>()).subscribe(new BaseObservableOberver<CouponCenterListResponseBean.DataBean>() {

                // A null response is reported as SYSTEM_DATA_EXECEPTION and a response with null
                // data as SYSTEM_DATA_EMPTY_FULL, both with an empty message.
                @Override
                protected void onSuccess(BaseResponse<CouponCenterListResponseBean.DataBean> response) {
                    if (couponCenterView != null) {
                        if (null != response) {
                            CouponCenterListResponseBean.DataBean data = response.getData();
                            if (null == data) {

                                couponCenterView.showFailedCouponCenter(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                            } else {
                                List<CouponCenterListResponseBean.DataBean.ResultBean> result = data.getResult();
                                couponCenterView.showSuccessCouponCenter(result);
                            }
                        } else {

                            couponCenterView.showFailedCouponCenter(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                        }

                    }
                }

                // super.onFailed runs before the view is told. If result is null, both the code
                // and the message become empty strings.
                @Override
                protected void onFailed(@Nullable Response response, BaseResponse result) {
                    super.onFailed(response, result);
                    if (couponCenterView != null) {
                        couponCenterView.showFailedCouponCenter(result != null ? result.getCode() : "",
                                result != null ? result.getMessage() : "");
                    }
                }

                // Passes the code and raw response text from the base observer straight to the
                // view.
                @Override
                protected void onError(String retCode, String responseString) {
                    super.onError(retCode, responseString);
                    if (couponCenterView != null) {
                        couponCenterView.showFailedCouponCenter(retCode, responseString);
                    }
                }

                // Network failures go to netError instead of showFailedCouponCenter, so the view
                // sees them apart from server failures.
                @Override
                public void onNetError() {
                    if (couponCenterView != null) {
                        couponCenterView.netError();
                    }
                }
            });
        }
    }


    /**
     * The argument goes unchanged to the data manager's getFreeCouponData. Outcomes are mapped as
     * in getCouponCenterData, but with no onNetError override the view's netError is never called
     * from this flow.
     */
    @Override
    public void getFreeCouponData(String tutaiProductCode) {
        couponDatamanager.getFreeCouponData(tutaiProductCode)
                .compose(RxUtils.applySchedulers(couponCenterView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<FreeCouponResponseBean.DataBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<FreeCouponResponseBean.DataBean> response) {
                        if (couponCenterView != null) {
                            if (null != response) {
                                FreeCouponResponseBean.DataBean data = response.getData();
                                if (null == data) {

                                    couponCenterView.showFailedFreeCoupon(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponCenterView.showSuccessFreeCoupon(data);

                                }
                            } else {

                                couponCenterView.showFailedFreeCoupon(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // With a null result, the view gets an empty code and an empty message.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponCenterView != null) {
                            couponCenterView.showFailedFreeCoupon(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponCenterView != null) {
                            couponCenterView.showFailedFreeCoupon(retCode, responseString);
                        }
                    }
                });
    }


    /**
     * Requests already in flight keep running; their callbacks just find a null view and do
     * nothing.
     */
    @Override
    public void destroy() {
        couponCenterView = null;
    }
}
