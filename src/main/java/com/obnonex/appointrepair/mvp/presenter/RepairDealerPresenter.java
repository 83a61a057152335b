/*
 * Drives the dealer list screen. A search request is built from page, sort, order flag and vehicle
 * identifier, then the presenter waits for a location fix and fills in either the chosen city or
 * the fix's coordinates. The dealers are fetched on an io thread, and the response goes to the
 * view's list, empty or error callback on the main thread. A city picker fragment, made once in
 * the constructor, is toggled in a container; picking a city retitles the view, reruns the search
 * with the stored values and removes the picker. The activity is held only weakly.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.fragmnet.RepairDealerFilterCityFragment;
import com.obnonex.appointrepair.mvp.contract.RepairDealerContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RepairDealerPresenter implements RepairDealerContract.Presenter {
    RepairDealerContract.View mView;
    RepairDataManager mDataManager;
    WeakReference<RxAppCompatActivity> weakReference;
    private RepairDealerFilterCityFragment mFilterCityFragment;

    private LoginService mLoginService;
    /**
     * Sort and order flag both start at 1, are sent unchanged in each picker rerun, and change
     * only through the setters.
     */
    private int mSort = 1;
    private int mIsAsc = 1;
    /**
     * Stays null until a city is picked or set; a null or empty city makes the search send
     * coordinates instead.
     */
    private String mCity;
    /**
     * One PageInfo instance lives for the presenter's lifetime; getPageInfo returns this same
     * object, and the picker rerun searches with it.
     */
    private PageInfo mPageInfo = new PageInfo();
    private AmapTTSController mMapTTSController;
    /**
     * Remembers the vehicle identifier of the latest search, so a city pick repeats the search for
     * the same vehicle.
     */
    private String vin;

    public RepairDealerPresenter(RepairDataManager manager, RepairDealerContract.View view, RxAppCompatActivity activity, LoginService loginService) {
        mView = view;
        mDataManager = manager;
        weakReference = new WeakReference<>(activity);
        mLoginService = loginService;
        // The picker is created once and reused by every show and hide; its listener reads the
        // presenter's fields when it fires, not when it is made.
        mFilterCityFragment = RepairDealerFilterCityFragment.newInstance();
        mFilterCityFragment.setOnItemClickListener((GetAllBranchCityResponseBean.CityBean cityBean) -> {
            // mCity is assigned before the check, so an empty name still replaces the stored city
            // even though nothing else happens.
            mCity = cityBean.getName();
            if (!TextUtils.isEmpty(mCity)) {
                mView.changeCityTitle(Utils.filterCityName(weakReference.get(), mCity));
                // The rerun uses the stored sort, order flag, page info and vin, so the user's
                // current ordering and vehicle carry over to the new city.
                searchBranchInfoList(mCity, mPageInfo, mSort, mIsAsc, vin);
                hideAllFilter();
                mView.setCityArrowSelected(false);
            }
        });
    }

    @Override
    public void searchBranchInfoList(String city, PageInfo pageInfo, int sort, int asc, String vin) {
        SearchBranchInfoListRequestBean requestBean = new SearchBranchInfoListRequestBean();
        requestBean.setPage(pageInfo.getPageNum());
        requestBean.setPage_count(pageInfo.getPageSize());
        requestBean.setSort(sort);
        requestBean.setIsAsc(asc);
        requestBean.setVin(vin);
        // Stored here so that a later city pick can repeat the search with the same vin.
        this.vin = vin;
        requestBean.setToken(mLoginService.getUserToken());
        requestBean.setType("2");
        requestBean.setServiceType("2");
        // A location fix is awaited even when a city is given. If the location Maybe completes
        // empty, map and flatMap never run and onComplete does nothing, so the view gets no
        // callback at all.
        mDataManager.requestLocation(weakReference.get())
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .map(latlng -> {
                    // a chosen city takes precedence over the current position
                    if (!TextUtils.isEmpty(city)) {
                        requestBean.setCity(city);
                    } else {
                        requestBean.setLat(String.valueOf(latlng.latitude));
                        requestBean.setLng(String.valueOf(latlng.longitude));
                    }
                    return requestBean;
                })
                .compose(RxUtils.bindToLifecycle(mView))
                .observeOn(Schedulers.io())
                .flatMap(t -> mDataManager.searchBranchInfoList(t))
                .compose(RxUtils.bindToLifecycle(mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<RepairDealerListResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RepairDealerListResponseBean responseBean) {
                        // Checks run in this order: a failed response shows its message, then
                        // missing data, a missing list or a list of size 0 shows the empty state.
                        // For example, a successful response with an empty list ends in
                        // showBranchInfoListEmpty.
                        if (!responseBean.isSuccess()) {
                            mView.showBranchInfoListError(responseBean.getMsg());
                        } else if (responseBean.getData() == null
                                || responseBean.getData().getData() == null
                                || responseBean.getData().getData().size() <= 0) {
                            mView.showBranchInfoListEmpty();
                        } else {
                            mView.loadBranchInfoList(responseBean.getData().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an error whose message is exactly "refresh" triggers autoRefresh;
                        // any other error, including one with a null message, is shown as a list
                        // error with that message.
                        if (!"refresh".equals(e.getMessage()))
                            mView.showBranchInfoListError(e.getMessage());
                        else
                            mView.autoRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showFilterCity() {
        // Toggles the picker: a visible picker is removed, otherwise it is added to
        // R.id.container, and the add transaction is also handed to VdsAgent before commit.
        if (mFilterCityFragment.isVisible()) {
            weakReference.get().getSupportFragmentManager().beginTransaction()
                    .remove(mFilterCityFragment)
                    .commit();
        } else {
            FragmentTransaction transaction = weakReference.get().getSupportFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = transaction.add(R.id.container, mFilterCityFragment);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, mFilterCityFragment, addTransaction);
            addTransaction.commit();
        }
    }

    /**
     * Gets and initializes the TTS controller only on the first call; later calls keep the
     * existing instance.
     */
    private void initAMapTTSController() {
        if (mMapTTSController == null) {
            mMapTTSController = AmapTTSController.getInstance(BaseApplication.getApp());
            mMapTTSController.init();
        }
    }

    /**
     * Removes the picker without checking whether it is shown; the city listener calls this after
     * each valid pick.
     */
    private void hideAllFilter() {
        weakReference.get().getSupportFragmentManager().beginTransaction()
                .remove(mFilterCityFragment)
                .commit();
    }

    @Override
    public int getSort() {
        return mSort;
    }

    public void setSort(int mSort) {
        this.mSort = mSort;
    }

    @Override
    public int getAsc() {
        return mIsAsc;
    }

    public void setAsc(int mIsAsc) {
        this.mIsAsc = mIsAsc;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    @Override
    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    @Override
    public void requestLocation() {
        // Outcomes map to the view as follows: a fix calls loadCurrentCity with an empty string
        // rather than the coordinates, an error calls showLocationFail(true), and completion
        // without a fix calls showLocationFail(false).
        mDataManager.requestLocation(weakReference.get())
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new MaybeObserver<LatLng>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LatLng latLng) {
                        mView.loadCurrentCity("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLocationFail(true);
                    }

                    @Override
                    public void onComplete() {
                        mView.showLocationFail(false);
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the view reference is released; the fragment, data manager and weak activity
        // reference stay in place.
        this.mView = null;
    }

    @Override
    public void onSubscribe(RepairDealerContract.View view) {
        // Delegates to the contract's default method; mView is not reassigned here and keeps the
        // view given to the constructor.
        RepairDealerContract.Presenter.super.onSubscribe(view);
    }
}
