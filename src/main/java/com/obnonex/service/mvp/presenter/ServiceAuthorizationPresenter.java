/*
 * Sends the user's consent or refusal for a service to the server, and on consent with status 200
 * fetches a service URL and opens it in a web page. agree and refuse post the same approval call
 * with flag "1" or "0"; refuse closes the activity on success, while agree passes the response to
 * handleAuthStatus. That method picks an auth request and service type for each of three known
 * codes. Both auth requests end in routerNavigation, which builds the page bundle, navigates and
 * finishes the activity.
 */
package com.obnonex.service.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnonex.bean.remoteresponse.supervip.InitOauthResponseBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.service.R;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.mvp.contract.ServiceAuthorizationContract;
import com.welreria.mgbase.net.RemoteRspObserver;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public class ServiceAuthorizationPresenter implements ServiceAuthorizationContract.Presenter {

    /**
     * Cleared in destroy; each request passes it to the scheduler transformer.
     */
    private ServiceAuthorizationContract.View mView;
    private ServiceDataManager mDataManager;
    /**
     * Used for string resources and to close the screen after refusal or navigation.
     */
    RxAppCompatActivity mActivity;
    private LoginService mLoginService;

    public ServiceAuthorizationPresenter(ServiceDataManager dataManager,
            ServiceAuthorizationContract.View view, RxAppCompatActivity activity, LoginService loginService) {
        mView = view;
        mDataManager = dataManager;
        mActivity = activity;
        mLoginService = loginService;
    }

    /**
     * 同意授权
     * @param serviceCode
     */
    @Override
    public void agree(String serviceCode) {
        // Flag "1" marks consent; refuse sends "0" for the same user and service code.
        mDataManager.userApproavl(mLoginService.getUserId(), serviceCode, "1")
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(
                        new RemoteRspObserver<InitOauthResponseBean>() {
                            @Override
                            public void onSuccess(InitOauthResponseBean beans) {
                                handleAuthStatus(serviceCode, beans);
                            }
                        });
    }

    /**
     * 拒绝授权
     * @param serviceCode
     */
    @Override
    public void refuse(String serviceCode) {
        mDataManager.userApproavl(mLoginService.getUserId(), serviceCode, "0")
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(
                        new RemoteRspObserver<InitOauthResponseBean>() {
                            @Override
                            public void onSuccess(InitOauthResponseBean beans) {
                                // The screen closes only in the success callback, and the response
                                // body is not inspected.
                                mActivity.finish();
                            }
                        });
    }

    /**
     * 授权码:
     * 200-跳转对应服务页面
     * @param serviceCode
     * @param beans
     */
    final void handleAuthStatus(String serviceCode, InitOauthResponseBean beans){
        String status = beans.getStatus();
        // A null or empty status ends handling without navigating or closing the screen.
        if (TextUtils.isEmpty(status)){
            return;
        }
        switch (status){
            case "200":
                // Any other service code, or any status other than "200", leaves the screen open
                // with no further request.
                switch (serviceCode){
                    case "SAIC_MG_CYY_JY":
                        //一键救援，调用统一鉴权接口
                        unifiedAuthWithLocation(serviceCode,"1");
                        break;
                    case "SAIC_MG_DIDI":
                        //滴滴授权,调用统一鉴权接口
                        unifiedAuthWithLocation(serviceCode,"6");
                        break;
                    // Only this code uses the plain unifiedAuth2 request; the other two go through
                    // the location variant.
                    case "MG-XICHE":
                        //上门洗车,调用统一鉴权接口
                        unifiedAuth(serviceCode,"5");
                        break;
                }
                break;
        }
    }

    /**
     * 调用统一鉴权接口
     * @param serviceCode
     * @param serviceType
     */
    private void unifiedAuth(String serviceCode, String serviceType) {
        String userToken = mLoginService.getUserToken();
        // Both auth requests send the stored token, the service type and the user's mobile number.
        mDataManager.unifiedAuth2(userToken, serviceType, mLoginService.getMobile())
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new RemoteRspObserver<InitOauthResponseBean>() {
                    @Override
                    public void onSuccess(InitOauthResponseBean s) {
                        // The response message is used directly as the page URL.
                        routerNavigation(serviceCode,s.getMessage());
                    }
                });
    }

    /**
     * 调用统一鉴权接口
     */
    public void unifiedAuthWithLocation(String serviceCode, String serviceType) {
        // Public, so it can be called with any code; routerNavigation then sets only the URL for
        // codes it does not know.
        String userToken = mLoginService.getUserToken();
        mDataManager.unifiedAuthWithLocation(userToken,serviceType,mLoginService.getMobile())
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new RemoteRspObserver<InitOauthResponseBean>() {
                    @Override
                    public void onSuccess(InitOauthResponseBean s) {
                        routerNavigation(serviceCode,s.getMessage());
                    }
                });
    }

    /**
     * 打开对应服务的网页并关闭当前页面
     * @param url
     */
    final void routerNavigation(String serviceCode,String url){
        Bundle bundle = new Bundle();
        // Only the first case sets the close flag, the wash case sets just a title, and unknown
        // codes get neither.
        switch (serviceCode){
            case "SAIC_MG_CYY_JY":
                //一键救援
                bundle.putBoolean("key_ds_navigation_bar", true);
                bundle.putBoolean("key_ds_show_close", true);
                bundle.putString("key_ds_title", mActivity.getString(R.string.service_rescue_title));
                break;
            case "SAIC_MG_DIDI":
                //滴滴
                bundle.putBoolean("key_ds_navigation_bar", true);
                bundle.putString("key_ds_title", mActivity.getString(R.string.service_didi));
                break;
            case "MG-XICHE":
                //洗车
                bundle.putString("key_ds_title", mActivity.getString(R.string.service_washcar));
                break;
        }
        // The URL is added for every code, after the switch.
        bundle.putString("key_ds_url", url);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        // Finishing right after navigation means backing out of the web page does not return to
        // this screen.
        mActivity.finish();
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(ServiceAuthorizationContract.View view) {
        // Delegates to the default implementation inherited from the contract.
        ServiceAuthorizationContract.Presenter.super.onSubscribe(view);
    }
}
