/*
 * Drives the main screen for a view, a data manager and the login, car and update services, all
 * injected by Dagger. registerAppInfo fires two requests whose results are not used: a push
 * device-ID registration, sent only when user and device tokens exist, and an image-config
 * request. Other calls forward to the car or update service, and destroy releases the update
 * service and clears the view.
 */
package com.obnonex.main.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoterequest.push.RegisterDeviceIdRequestBean;
import com.obnonex.common.model.http.BaseMaybeObserver;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.main.manager.MainDataManager;
import com.obnonex.main.mvp.contract.MainContract;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.ForceUpdateService;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

public class MainPresenter implements MainContract.Presenter {

    RxAppCompatActivity mLifecycleProvider;
    MainDataManager mDataManager;
    private MainContract.View mView;
    private final ForceUpdateService mForceUpdateService;
    private final LoginService mLoginService;
    private final CarService mCarService;

    @Inject
    public MainPresenter(MainDataManager dataManager, MainContract.View view, RxAppCompatActivity lifecycleProvider,
                         LoginService loginService, CarService carService, ForceUpdateService forceUpdateService) {
        mDataManager = dataManager;
        mView = view;
        mLifecycleProvider = lifecycleProvider;
        this.mLoginService = loginService;
        this.mCarService = carService;
        this.mForceUpdateService = forceUpdateService;
    }

    @Override
    public void onSubscribe(MainContract.View view) {
        MainContract.Presenter.super.onSubscribe(view);
    }

    @Override
    public void registerAppInfo() {
        registerDeviceId();
        registerImageConfig();
    }

    @Override
    public void setupBoundCarStatus() {
        // Forwards the car service's flag as is; mView is dereferenced, so do not call this after
        // destroy.
        if (mCarService.hasBindCarList()) {
            mView.updateBoundCarStatus(true);
        } else {
            mView.updateBoundCarStatus(false);
        }
    }

    @Override
    public void checkAppUpdate() {
        mForceUpdateService.checkIfNeedUpdateApp();
    }

    /**
     * 请求图片配置
     */
    private void registerImageConfig() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The fixed brand code is the only parameter; onSuccess ignores the response.
        paramsMap.put("brandCode", "2");

        // Uses an explicit base URL, unlike the default API used for device registration.
        mDataManager.getApi("https://social.brand.example/api/")
                .registerImageConfig(paramsMap)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new BaseMaybeObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

    /**
     * 用户token和设备token都存在时注册推送的deviceId
     */
    private void registerDeviceId() {
        // Both tokens must be non-empty, or nothing is sent.
        if (TextUtils.isEmpty(mLoginService.getUserToken())
                || TextUtils.isEmpty(mLoginService.getDeviceToken())) {
            return;
        }
        RegisterDeviceIdRequestBean registerDeviceIdRequestBean = new RegisterDeviceIdRequestBean(mLoginService.getUserToken());
        // The nested bean holds the device token, the user ID and fixed literals in constructor
        // order; the outer bean holds the user token.
        RegisterDeviceIdRequestBean.RegisterMobileDeviceDtoBean bean = new RegisterDeviceIdRequestBean.RegisterMobileDeviceDtoBean(
                mLoginService.getDeviceToken(),
                mLoginService.getUserId(),
                "android",
                "MG",
                String.valueOf(1),
                "2");
        registerDeviceIdRequestBean.setRegisterMobileDeviceDtoBean(bean);

        // The request is sent as Gson JSON, checked by BaseResponseFun, composed with
        // RxUtils.applySchedulers using the current view, and subscribed without callbacks.
        mDataManager.getApi()
                .registerDeviceId(GsonUtils.toJson(registerDeviceIdRequestBean))
                .flatMap(new BaseResponseFun())
                .compose(RxUtils.applySchedulers(mView))
                .subscribe();
    }

    @Override
    public void destroy() {
        mForceUpdateService.onDestroy();
        // The view is cleared after the update service is released, so methods that call the view
        // must not run after this.
        mView = null;
    }

}
