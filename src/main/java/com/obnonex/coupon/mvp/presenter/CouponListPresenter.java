/*
 * Drives the coupon list screens: it loads coupon type tabs with counts, loads pages of coupons,
 * gets a token before handing back a redirect, and opens the coupon description page. Which view
 * it serves depends on the constructor used: one sets couponListView, the other sets
 * couponTypeView, and the unused field stays null. getCouponList and tutaiAuthLogin work through
 * couponListView, while getCouponTypeAndCount works through couponTypeView, so call only the
 * methods that match the view passed in. tutaiAuthLogin caches the token per user in shared
 * preferences. Once a 200 reply has stored it, later calls for that user skip the request.
 */
package com.obnonex.coupon.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.bean.remoteresponse.coupon.TutaiThirdOauthLoginResponseBean;
import com.obnonex.common.model.http.BaseObservableOberver;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.StandardCallSystemManager;
import com.obnonex.coupon.R;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.widget.localbean.MenuItemBean;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import okhttp3.Response;

public class CouponListPresenter implements CouponContract.CouponPresenter {
    /**
     * Set only by the first constructor. It stays null when the presenter is built with a
     * CouponTypeView, and destroy clears it.
     */
    CouponContract.CouponListView couponListView;
    /**
     * Set only by the second constructor; destroy clears it.
     */
    CouponContract.CouponTypeView couponTypeView;


    CouponDatamanager couponDatamanager;

    /**
     * Java picks the overload from the static type of the view argument. An object that implements
     * both view interfaces therefore needs a cast to choose one.
     */
    public CouponListPresenter(CouponContract.CouponListView couponListView, CouponDatamanager couponDatamanager) {
        this.couponListView = couponListView;
        this.couponDatamanager = couponDatamanager;
    }

    public CouponListPresenter(CouponContract.CouponTypeView couponTypeView, CouponDatamanager couponDatamanager) {
        this.couponTypeView = couponTypeView;
        this.couponDatamanager = couponDatamanager;
    }


    /**
     * Results go only to couponListView. An empty but non-null list counts as success.
     */
    @Override
    public void getCouponList(int type, String regionCodes, int couponStatus, PageInfo pageInfo) {

        couponDatamanager.getCouponList(type, regionCodes, couponStatus, pageInfo).compose(RxUtils.applySchedulers(couponListView, false))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<List<CouponListItemResponseBean.DataBean.ResultBean>>() {

                    // A null response maps to SYSTEM_DATA_EXECEPTION and a null list maps to
                    // SYSTEM_DATA_EMPTY_FULL, both with an empty message.
                    @Override
                    protected void onSuccess(BaseResponse<List<CouponListItemResponseBean.DataBean.ResultBean>> response) {
                        if (couponListView != null) {
                            if (null != response) {
                                List<CouponListItemResponseBean.DataBean.ResultBean> data = response.getData();
                                if (null == data) {

                                    couponListView.showFailedCouponList(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY_FULL, "");
                                } else {
                                    couponListView.showSuccessCouponList(data);

                                }
                            } else {

                                couponListView.showFailedCouponList(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    // super.onFailed runs first. A null result gives the view an empty code and an
                    // empty message.
                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);
                        if (couponListView != null) {
                            couponListView.showFailedCouponList(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponListView != null) {
                            couponListView.showFailedCouponList(retCode, responseString);
                        }
                    }

                    // Network failures go to the view's netError rather than to the failure
                    // callback.
                    @Override
                    public void onNetError() {
                        if (couponListView != null) {
                            couponListView.netError();
                        }
                    }
                });
    }

    /**
     * Reports only to couponTypeView. On an instance built with a CouponListView, every callback
     * finds that field null and does nothing.
     */
    @Override
    public void getCouponTypeAndCount() {
        couponDatamanager.getCouponTypeAndCount().compose(RxUtils.applySchedulers(couponTypeView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new BaseObservableOberver<List<MenuItemBean>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<MenuItemBean>> response) {
                        if (couponTypeView != null) {
                            if (null != response) {
                                List<MenuItemBean> data = response.getData();
                                if (null == data) {

                                    // A null list here yields SYSTEM_DATA_EMPTY, not the
                                    // SYSTEM_DATA_EMPTY_FULL used by the coupon list request.
                                    couponTypeView.showFailedCouponType(StandardCallSystemManager.RetCode.SYSTEM_DATA_EMPTY, "");
                                } else {
                                    couponTypeView.showSuccessCouponType(data);
                                }
                            } else {

                                couponTypeView.showFailedCouponType(StandardCallSystemManager.RetCode.SYSTEM_DATA_EXECEPTION, "");
                            }

                        }
                    }

                    @Override
                    protected void onFailed(@Nullable Response response, BaseResponse result) {
                        super.onFailed(response, result);

                        if (couponTypeView != null) {
                            couponTypeView.showFailedCouponType(result != null ? result.getCode() : "",
                                    result != null ? result.getMessage() : "");
                        }
                    }

                    // As in getCouponList, network failures reach the view through netError.
                    @Override
                    public void onNetError() {

                        if (couponTypeView != null) {
                            couponTypeView.netError();
                        }
                    }

                    @Override
                    protected void onError(String retCode, String responseString) {
                        super.onError(retCode, responseString);
                        if (couponTypeView != null) {
                            couponTypeView.showFailedCouponType(retCode, responseString);
                        }
                    }

                });
    }

    /**
     * Unlike the other methods, this one uses couponListView without a null check. It must run on
     * an instance built with a CouponListView, before destroy.
     */
    @Override
    public void tutaiAuthLogin(String redirectUrl) {
        // The key joins a fixed prefix with the logged-in user id, so each user has a separate
        // cached token; a user id of 42, for example, reads TUTAI_PID_TOKEN_42. A missing entry
        // reads as an empty string.
        String token = couponDatamanager.getSharePreferenceHelper().getString("TUTAI_PID_TOKEN_" + LoginUserUtil.getUserId(), "");
        // A cached token skips the network entirely and goes straight to the callback.
        if (!TextUtils.isEmpty(token)) {
            couponListView.callbackTutaiAuthLogin(redirectUrl, token);
        } else {
            // Loading is shown before the request. Only the onError path below hides it
            // explicitly.
            couponListView.showLoading();
            couponDatamanager.getTutaiPidToken().compose(RxUtils.applySchedulers(couponListView))
                    .subscribe(new RxUtils.SimpleObserver<TutaiThirdOauthLoginResponseBean>() {
                        @Override
                        public void onNext(TutaiThirdOauthLoginResponseBean bean) {
                            if (null != bean) {
                                // The return code is turned into a String to match the string
                                // cases; a code of 200, for example, becomes "200". Any code not
                                // listed produces no callback and no toast.
                                switch (String.valueOf(bean.getRtnCode())) {
                                    case "200":
                                        // Only this case stores the token, so a later call for the
                                        // same user takes the cached path above.
                                        String pidToken = bean.getContent().getPid_token();
                                        couponDatamanager.getSharePreferenceHelper().putString("TUTAI_PID_TOKEN_" + LoginUserUtil.getUserId(), pidToken);
                                        couponListView.callbackTutaiAuthLogin(redirectUrl, pidToken);
                                        break;
                                    // Each listed failure code shows its own short toast and makes
                                    // no callback.
                                    case "301":
                                        Toast.makeText(couponListView.getActivity(), R.string.coupon_tutai_auth_login_code_301, Toast.LENGTH_SHORT).show();
                                        break;
                                    case "402":
                                        Toast.makeText(couponListView.getActivity(), R.string.coupon_tutai_auth_login_code_402, Toast.LENGTH_SHORT).show();
                                        break;
                                    case "203":
                                        Toast.makeText(couponListView.getActivity(), R.string.coupon_tutai_auth_login_code_203, Toast.LENGTH_SHORT).show();
                                        break;
                                    case "400":
                                        Toast.makeText(couponListView.getActivity(), R.string.coupon_tutai_auth_login_code_400, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        }

                        // Any stream error hides the loading state and shows a generic toast; no
                        // callback reaches the view.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            couponListView.hideLoading();
                            Toast.makeText(couponListView.getActivity(), R.string.coupon_tutai_auth_login_code_exception, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Opens a fixed web page through the router. The bundle carries the page address under
     * key_ds_url and asks for a navigation bar. No view or network call is involved.
     */
    @Override
    public void gotoCouponDescription() {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", "https://h5.automaker.example/general_utility/coupon/content-info-16.html");
        bundle.putBoolean("key_ds_navigation_bar", true);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }


    /**
     * Clears both view fields, whichever one was set.
     */
    @Override
    public void destroy() {
        couponTypeView = null;
        couponListView = null;
    }
}
