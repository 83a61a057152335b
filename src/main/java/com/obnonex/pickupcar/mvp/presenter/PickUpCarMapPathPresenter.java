/*
 * Drives a map screen that follows the driver of an order and can also locate the user.
 * getDriverPositionInfo polls the driver position on a timer and hands the first entry of each
 * non-empty result to the view. requestMyLocation starts a high-accuracy AMap location client
 * bound to the injected activity, and its fixes arrive in onLocationChanged. requestMyLocation and
 * destroy share only the location client, and both stop and release it. destroy also clears the
 * view.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.DriverPositionInfo;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PickUpCarMapPathPresenter implements PickupCarContract.PickUpServiceMapPathPresenter,
        AMapLocationListener {

    PickupCarContract.PickUpServiceMapPathView mView;

    PickupCarApiDataManager mDataManager;
    LoginService mLoginService;

    /**
     * Null until the first requestMyLocation and again after destroy; only one client is held at a
     * time.
     */
    private AMapLocationClient mapLocationClient;
    private AMapLocationClientOption mapLocationClientOption;
    /**
     * Used as the Context when the location client is created.
     */
    private RxAppCompatActivity activity;


    @Inject
    public PickUpCarMapPathPresenter(PickupCarApiDataManager dataManager, LoginService loginService, PickupCarContract.PickUpServiceMapPathView view, RxAppCompatActivity activity) {
        this.mDataManager = dataManager;
        this.mLoginService = loginService;
        this.mView = view;
        this.activity = activity;
    }


    @Override
    public void requestMyLocation() {
        // An earlier client is stopped and released before it is replaced, so repeated calls leave
        // only the newest one running and delivering callbacks.
        if (null != mapLocationClient) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = new AMapLocationClient(activity);
        mapLocationClientOption = new AMapLocationClientOption();
        mapLocationClient.setLocationListener(this);
        // Each call builds a fresh option object, and the mode is set before setLocationOption so
        // the client starts in high-accuracy mode.
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mapLocationClient.setLocationOption(mapLocationClientOption);
        mapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        VdsAgent.onLocationChanged(this, location);
        // Null fixes are ignored. An error code of 0 counts as success, while any other code is
        // only logged with its code and info, and the view is not told.
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                location.getCity();//城市信息

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Logger.t("PickUpServiceSearchMap").d("onLocationChanged");
            } else {
                Logger.t("PickUpServiceSearchMap").e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }

    /**
     * The first tick fires at once because the initial delay is 0. The stream never completes by
     * itself: it ends when the subscription is disposed or an error terminates it.
     */
    @Override
    public void getDriverPositionInfo(String orderId) {
        // 每5秒轮询一次司机位置
        Observable.interval(0l, 5L, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseObjResponse<List<DriverPositionInfo>>>>() {
                    @Override
                    public ObservableSource<BaseObjResponse<List<DriverPositionInfo>>> apply(Long aLong) throws Throwable {
                        // Each tick starts a new request with the token current at that tick.
                        // flatMap does not wait for an earlier request to finish, so a slow
                        // response can arrive after a newer one.
                        return mDataManager.getDriverPositionInfo(mLoginService.getUserToken(), orderId);
                    }
                })
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<List<DriverPositionInfo>>() {
                    @Override
                    public void onHandleSuccess(List<DriverPositionInfo> bean) {
                        // Only the first entry is shown, with its photo URL passed separately; an
                        // empty list leaves the view unchanged.
                        if (!bean.isEmpty()) mView.laodPositionInfoSucess(bean.get(0), bean.get(0).getPhotoUrl());
                    }

                    @Override
                    public void pickupCarError(Throwable t) {
                        mView.onError(t.getMessage());
                    }
                });
    }


    @Override
    public void destroy() {
        // Nulling the field after release means a later requestMyLocation skips its
        // stop-and-release step instead of touching a destroyed client.
        if (null != mapLocationClient) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
            mapLocationClient = null;
        }
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        PickupCarContract.PickUpServiceMapPathPresenter.super.onSubscribe(view);
    }

}
