/*
 * Loads the cities where the pick-up service is offered and shows them grouped by province. Unlike
 * the injected presenters, it builds its own PickupCarApiDataManager and fetches LoginService from
 * ARouter in the constructor. getSupportCity sends the user token and unwraps the response to a
 * list of PickupPlace. It turns that list into a map from province name to the province's city
 * list and passes the map to the view.
 */
package com.obnonex.pickupcar.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.PickupPlace;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.pickupcar.api.BasePickupCarObserver;
import com.obnonex.pickupcar.api.BasePickupCarResponseFun;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.entity.SupportCityResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickUpServiceSearchPresenter implements PickupCarContract.PickUpServiceSearchPresenter {

    PickupCarContract.PickUpServiceSearchView mView;

    private PickupCarApiDataManager pickupCarApiDataManager;
    private LoginService loginService;

    public PickUpServiceSearchPresenter(PickupCarContract.PickUpServiceSearchView view) {
        this.mView = view;
        this.pickupCarApiDataManager = new PickupCarApiDataManager();
        // ARouter resolves the service by its interface when the presenter is constructed, and the
        // result is cast to LoginService.
        this.loginService = (LoginService) ARouter.getInstance().navigation(LoginService.class);
    }

    @Override
    public void getSupportCity() {
        Observable<BaseObjResponse<List<PickupPlace>>> observable = pickupCarApiDataManager.getSupportCity(loginService.getUserToken());
        // This applySchedulers overload takes the view, unlike the no-argument form used by the
        // other presenters here.
        observable.compose(RxUtils.applySchedulers(mView))
                .compose(RxUtils.bindViewLifecycle(mView))
                .flatMap(new BasePickupCarResponseFun<>())
                .subscribe(new BasePickupCarObserver<List<PickupPlace>>() {
                    @Override
                    public void onHandleSuccess(List<PickupPlace> pickupPlaceList) {
                        HashMap<String, ArrayList<SupportCityResponseBean.CityBean>> data = new HashMap<>();
                        // The map is keyed by province name, so when two places share a name the
                        // later city list replaces the earlier one. For example, places A:[x],
                        // B:[y], A:[z] give {A:[z], B:[y]}. An empty list yields an empty map,
                        // which is still sent to the view.
                        for (PickupPlace place : pickupPlaceList) data.put(place.getProvinceName(), place.getCityList());
                        mView.showSupportCity(data);
                    }

                    @Override
                    public void pickupCarError(Throwable t) {

                    }
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(BaseView view) {
        PickupCarContract.PickUpServiceSearchPresenter.super.onSubscribe(view);
    }

}
