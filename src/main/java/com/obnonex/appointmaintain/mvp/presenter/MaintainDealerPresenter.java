/*
 * Presenter for a service-dealer list screen: it keeps the filter state (city, sort, ascending
 * flag, paging, VIN, model, service code) and turns it into a branch search request. The device
 * location is fetched first and fills in coordinates, the search then runs on the io scheduler,
 * and the result goes back to the view on the main thread as an error, an empty state or a list. A
 * city-picker fragment is created once in the constructor and added to or removed from the
 * activity's container. Picking a city reruns the search with the stored state and closes the
 * picker.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.appointmaintain.fragment.MaintainDealerFilterCityFragment;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;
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

public class MaintainDealerPresenter implements MaintainDealerContract.Presenter{

    MaintainDataManager mDataManager;
    MaintainDealerContract.View mView;
    private MaintainDealerFilterCityFragment mFilterCityFragment;
    private AmapTTSController mAMapTTSController;

    /**
     * Held weakly so the presenter does not keep the activity alive; each fragment transaction and
     * location request reads it through get().
     */
    WeakReference<RxAppCompatActivity> weakReference;
    private String mCity;
    /**
     * Sort and order both start at 1 and are passed to the request unchanged.
     */
    private int mSort = 1;
    private int mIsAsc = 1;
    /**
     * getPageInfo returns this same instance, so page changes made by a caller apply to the next
     * city-triggered search.
     */
    private PageInfo mPageInfo = new PageInfo();
    private LoginService mLoginService;

    /**
     * These three are only written through setters and only read when a city is picked.
     */
    private String vin;
    private String model;
    private String serviceCode;

    public MaintainDealerPresenter(MaintainDataManager dataManager, MaintainDealerContract.View view,
                                   RxAppCompatActivity activity, LoginService loginService){
        this.mView = view;
        this.mDataManager = dataManager;
        weakReference = new WeakReference<>(activity);
        this.mLoginService = loginService;
        mFilterCityFragment = MaintainDealerFilterCityFragment.newInstance();
        // The picker is built once and reused, so its listener is set only here.
        mFilterCityFragment.setOnItemClickListener(this::onCityItemClick);
    }

    /**
     * A city with an empty name is ignored: no search runs and the picker stays open. The title
     * shows the name passed through Utils.filterCityName, but the search is sent the raw name.
     */
    private void onCityItemClick(GetAllBranchCityResponseBean.CityBean cityBean){
        mCity = cityBean.getName();
        if(!TextUtils.isEmpty(mCity)){
            mView.changeCityTitle(Utils.filterCityName(weakReference.get(), mCity));
            searchBranchInfoList(mCity,mPageInfo,mSort,mIsAsc,vin,serviceCode,model);
            hideAllFilter();
            mView.setCityArrowSelected(false);
        }
    }

    @Override
    public void searchBranchInfoList(String city,PageInfo pageInfo,int sort,int isAsc,String vin,String serviceCode,String model) {
       SearchBranchInfoListRequestBean searchCommand=new SearchBranchInfoListRequestBean();
       searchCommand.setPage(pageInfo.getPageNum());
       searchCommand.setPage_count(pageInfo.getPageSize());
       searchCommand.setSort(sort);
       searchCommand.setIsAsc(isAsc);
       searchCommand.setVin(vin);
       searchCommand.setProjectList(serviceCode);
       searchCommand.setToken(mLoginService.getUserToken());
       searchCommand.setModel(model);
       searchCommand.setServiceType("2");
       mDataManager.requestLocation(weakReference.get())
               .compose(RxUtils.bindToLifecycle(mView))
               .compose(RxUtils.applyMaybeSchedulers(mView))
               // fill the request with the current location and the chosen city
               .map(location -> {
                   // the location map carries LAT / LNG only when a position is known
                   if (location.get(Constant.LOCATION_LAT_KEY) != null && location.get(Constant.LOCATION_LNG_KEY) != null) {
                       // A value that does not parse as a double throws here, which reaches
                       // onError and shows the list error.
                       searchCommand.setLatitude(Double.parseDouble(location.get(Constant.LOCATION_LAT_KEY)));
                       searchCommand.setLongitude(Double.parseDouble(location.get(Constant.LOCATION_LNG_KEY)));
                   }
                   searchCommand.setCurr_city_name(city);
                   return searchCommand;
               })
               .compose(RxUtils.bindToLifecycle(mView))
               .observeOn(Schedulers.io())
               .flatMap(request -> mDataManager.searchBranchInfoList(request))
               .compose(RxUtils.bindToLifecycle(mView))
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new MaybeObserver<MaintainDealerListResponseBean>() {

                   @Override
                   public void onSubscribe(Disposable disposable) {
                       // The disposable is not stored; only the presenter's own onSubscribe hook
                       // runs.
                       MaintainDealerPresenter.this.onSubscribe(mView);
                   }

                   @Override
                   public void onSuccess(MaintainDealerListResponseBean response) {
                       // A response that is successful but has a null outer data, a null inner
                       // list or an empty list shows the empty state rather than an error.
                       if (!response.isSuccess()) {
                           mView.showBranchInfoListError();
                       } else if (response.getData() == null || response.getData().getData() == null
                               || response.getData().getData().isEmpty()) {
                           mView.showBranchInfoListEmpty();
                       } else {
                           mView.loadBranchInfoList(response.getData().getData());
                       }
                   }

                   @Override
                   public void onError(Throwable throwable) {
                       // Any failure in the location lookup, coordinate parsing or search call
                       // ends up here.
                       mView.showBranchInfoListError();
                   }

                   // If the stream completes without a value, for example when no location is
                   // emitted, no view method is called.
                   @Override
                   public void onComplete() {
                   }
               });
    }

    @Override
    public void showFilterCity() {
        // Toggles the picker: a visible fragment is removed, otherwise it is added into
        // R.id.container.
        if (mFilterCityFragment.isVisible()) {
            weakReference.get().getSupportFragmentManager().beginTransaction()
                    .remove(mFilterCityFragment)
                    .commit();
        } else {
            weakReference.get().getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFilterCityFragment)
                    .commit();
        }
    }

    /**
     * The controller is fetched and initialised only on the first call; later calls reuse it.
     */
    private void initAMapTTSController() {
        if (null == mAMapTTSController) {
            mAMapTTSController = AmapTTSController.getInstance(BaseApplication.getApp());
            mAMapTTSController.init();
        }
    }

    /**
     * Removes the city picker whether or not it is showing.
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

    @Override
    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setAsc(int mIsAsc) {
        this.mIsAsc = mIsAsc;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    /**
     * Changing the city here does not start a search; only a picker click does.
     */
    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    @Override
    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    public String getModel() {
        return this.model;
    }

    @Override
    public void setModel(String model) {
        this.model=model;
    }

    @Override
    public void requestLocation() {
        // Only the city entry of the location map is used; any failure asks the view to show the
        // location-failure state.
        mDataManager.requestLocation(weakReference.get())
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(location -> mView.loadCurrentCity(location.get(Constant.LOCATION_CITY_KEY)),
                        throwable -> mView.showLocationFail(true));
    }

    @Override
    public void destroy() {
        // Only the view is released; the data manager, picker fragment and weak activity reference
        // stay set.
        this.mView = null;
    }

    @Override
    public void onSubscribe(MaintainDealerContract.View baseView) {
        // Delegates to the contract's default onSubscribe with the given view.
        MaintainDealerContract.Presenter.super.onSubscribe(baseView);
    }
}
