/*
 * Drives the service-shop list screen: it holds the current city, business-hour filter, sort type
 * and paging, and turns each change into a new branch search whose results go to the view. Three
 * filter fragments are built once in the constructor and reused; each show method toggles its own
 * fragment in R.id.container and removes the other two in the same transaction. A selection in any
 * fragment updates the matching field, resets the page to 1, searches again and then removes all
 * three. The located search gets the device position, adds it and the city to the request, runs
 * the query on the IO scheduler and handles the reply on the main thread, while the no-location
 * variant sends the request directly. Navigation opens a chooser of installed map apps or falls
 * back to in-app AMap navigation.
 */
package com.obnonex.serviceshop.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.entity.ServiceShopConditionEntity;
import com.obnonex.serviceshop.fragment.ServiceShopDistanceOrStarFragment;
import com.obnonex.serviceshop.fragment.ServiceShopFilterCityFragment;
import com.obnonex.serviceshop.fragment.ServiceShopFilterConditionFragment;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopMainContract;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.widget.NaviChoiceDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class ServiceShopMainPresenter implements ServiceShopMainContract.Presenter {
    private static final String            TAG = "ServiceShopMainPresenter";

    /**
     * Receives every search result and title change; destroy() sets it to null.
     */
    ServiceShopMainContract.View           mView;
    ServiceShopDataManager              mDataManager;
    RxAppCompatActivity                              mActivity;
    /**
     * Current business-hour filter; the condition fragment's callback replaces it whole, and it is
     * handed back to that fragment as the "DATA" argument each time the fragment is opened.
     */
    ServiceShopConditionEntity mConditionEntity = new ServiceShopConditionEntity();
    /**
     * Sort type sent as "sort" with every search; starts at 1, takes the sort fragment's "which"
     * value, and is pushed back into that fragment before it is shown.
     */
    int                                     mSort        = 1;
    /**
     * Sent as "isAsc" with every search; only setAsc changes it.
     */
    int                                     mIsAsc       = 1;
    /**
     * Paging state shared by all three listeners, which reset the page number to 1; a successful
     * non-empty search stores the server's total here.
     */
    PageInfo mPageInfo = new PageInfo();
    /**
     * Selected city name, null until setCity or the city fragment sets it; passed as the city of
     * each located search.
     */
    String                                  mCity;

    private LoginService                    mLoginService;
    private ServiceShopFilterConditionFragment mFilterConditionFragment;
    private ServiceShopFilterCityFragment      mFilterCityFragment;
    private ServiceShopDistanceOrStarFragment  mDistanceOrStarFragment;
    private NaviChoiceDialog                        mNaviChoiceDialog;
    private AmapTTSController                       mAmapTtsController;

    public ServiceShopMainPresenter(ServiceShopDataManager dataManager, ServiceShopMainContract.View view,
                                    RxAppCompatActivity activity, LoginService loginService) {
        this.mView = view;
        this.mDataManager = dataManager;
        this.mActivity = activity;
        this.mLoginService = loginService;
        mFilterConditionFragment = ServiceShopFilterConditionFragment.newInstance();
        // onClick only closes the overlays, while onConditionChanged also runs a new search.
        mFilterConditionFragment.setOnItemClickListener(new ServiceShopFilterConditionFragment.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                hideAllFilter();
            }

            @Override
            public void onConditionChanged(ServiceShopConditionEntity conditionEntity) {
                mConditionEntity = conditionEntity;
                mPageInfo.setPageNum(1);
                searchBranchInfoList(mCity, mConditionEntity.business_time_start,
                        mConditionEntity.business_time_end, mPageInfo, mSort, mIsAsc);
                hideAllFilter();
            }
        });
        mFilterCityFragment = ServiceShopFilterCityFragment.newInstance();
        mFilterCityFragment.setOnItemClickListener(new ServiceShopFilterCityFragment.OnItemClickListener() {
            @Override
            public void onCitySelected(GetAllBranchCityResponseBean.CityBean cityBean) {
                // The same name is used for the title and for the query, so both always match.
                mCity = cityBean.getName();
                mView.changeCityTitle(mCity);
                mPageInfo.setPageNum(1);
                searchBranchInfoList(mCity, mConditionEntity.business_time_start,
                        mConditionEntity.business_time_end, mPageInfo, mSort, mIsAsc);
                hideAllFilter();
            }
        });
        mDistanceOrStarFragment = ServiceShopDistanceOrStarFragment.newInstance(mSort);
        // "which" becomes the new sort type and "data" is the label shown in the sort title.
        mDistanceOrStarFragment.setOnItemClickListener((data, which) -> {
            mSort = which;
            mView.changeSortTitle(data);
            mPageInfo.setPageNum(1);
            searchBranchInfoList(mCity, mConditionEntity.business_time_start,
                    mConditionEntity.business_time_end, mPageInfo, mSort, mIsAsc);
            hideAllFilter();
        });
    }

    /**
     * Builds the request from the arguments, then chains location, request and network call. If
     * the location Maybe completes without a value, the map and flatMap steps never run, so
     * neither a list nor an error reaches the view.
     */
    @Override
    public void searchBranchInfoList(String city, String businessStartTime, String businessEndTime,
                                     PageInfo pageInfo, int sort, int ordering) {
        SearchBranchInfoListRequestBean bean = new SearchBranchInfoListRequestBean();
        bean.setBusinessStartHour(businessStartTime);
        bean.setBusinessEndHour(businessEndTime);
        bean.setPage(pageInfo.getPageNum());
        bean.setPage_count(pageInfo.getPageSize());
        bean.setSort(sort);
        bean.setIsAsc(ordering);
        bean.setServiceType("2");
        mDataManager.requestLocation(mActivity)
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .map(new Function<LatLng, SearchBranchInfoListRequestBean>() {
                    @Override
                    public SearchBranchInfoListRequestBean apply(LatLng o) {
                        // Position is written longitude first: lon 116.4, lat 39.9 gives
                        // "116.4,39.9".
                        bean.setUserPosition(o.longitude + "," + o.latitude);
                        bean.setCity(city);
                        return bean;
                    }
                })
                .compose(RxUtils.bindToLifecycle(mView))
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchBranchInfoListRequestBean, MaybeSource<SearchBranchInfoListResponseBean>>() {
                    @Override
                    public MaybeSource<SearchBranchInfoListResponseBean> apply(SearchBranchInfoListRequestBean o) {
                        return mDataManager.searchBranchInfoList(o);
                    }
                })
                .compose(RxUtils.bindToLifecycle(mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchBranchInfoListResponseBean>() {
                    @Override
                    public void accept(SearchBranchInfoListResponseBean response) {
                        // "0" is the success code. A success without data or with an empty list
                        // reaches the view as null, and the stored total is left as it was.
                        if ("0".equals(response.getCode())) {
                            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                                mView.loadBranchInfoList(null);
                            } else {
                                mView.loadBranchInfoList(response.getData().getList());
                                // The total goes into the presenter's own mPageInfo, whichever
                                // PageInfo was passed in.
                                mPageInfo.setTotal(response.getData().getTotal());
                            }
                        } else {
                            mView.showBranchInfoListError();
                        }
                    }
                }, throwable -> mView.showBranchInfoListError());
    }

    /**
     * Same request and reply handling as the located search, but no position or city is set on the
     * request, and no location is requested.
     */
    @Override
    public void searchBranchInfoListNoLocation(String city, String businessStartTime, String businessEndTime,
                                               PageInfo pageInfo, int sort, int ordering) {
        SearchBranchInfoListRequestBean bean = new SearchBranchInfoListRequestBean();
        bean.setBusinessStartHour(businessStartTime);
        bean.setBusinessEndHour(businessEndTime);
        bean.setPage(pageInfo.getPageNum());
        bean.setPage_count(pageInfo.getPageSize());
        bean.setSort(sort);
        bean.setIsAsc(ordering);
        bean.setServiceType("2");
        mDataManager.searchBranchInfoList(bean)
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new Consumer<SearchBranchInfoListResponseBean>() {
                    @Override
                    public void accept(SearchBranchInfoListResponseBean response) {
                        if ("0".equals(response.getCode())) {
                            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                                mView.loadBranchInfoList(null);
                            } else {
                                mView.loadBranchInfoList(response.getData().getList());
                                mPageInfo.setTotal(response.getData().getTotal());
                            }
                        } else {
                            mView.showBranchInfoListError();
                        }
                    }
                }, throwable -> mView.showBranchInfoListError());
    }

    /**
     * Toggles the condition panel. When opening, the current filter is passed as an argument and
     * the other two panels are removed in the same transaction, so only one panel shows at a time.
     */
    @Override
    public void showFilterCondition() {
        if (mFilterConditionFragment.isVisible()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(mFilterConditionFragment).commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA", mConditionEntity);
            mFilterConditionFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, mFilterConditionFragment);
            fragmentTransaction.remove(mFilterCityFragment);
            fragmentTransaction.remove(mDistanceOrStarFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Toggles the city list in the same way, removing the condition and sort panels when it opens.
     */
    @Override
    public void showFilterCity() {
        if (mFilterCityFragment.isVisible()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(mFilterCityFragment).commit();
        } else {
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, mFilterCityFragment);
            fragmentTransaction.remove(mFilterConditionFragment);
            fragmentTransaction.remove(mDistanceOrStarFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Toggles the sort panel in the same way as the other two.
     */
    @Override
    public void showDistanceOrStarSortPop() {
        if (mDistanceOrStarFragment.isVisible()) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(mDistanceOrStarFragment).commit();
        } else {
            // Syncs the fragment with mSort, which may have changed through setSort since the
            // fragment was last shown.
            mDistanceOrStarFragment.setCurrentSortType(mSort);
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, mDistanceOrStarFragment);
            fragmentTransaction.remove(mFilterConditionFragment);
            fragmentTransaction.remove(mFilterCityFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Arguments come as (lon, lat), but LatLng and the chooser dialog both take latitude first.
     */
    @Override
    public void toNavigation(String name, double lon, double lat) {
        ArrayList<String> naviAppList = MapCorrelationUtils.getNaviAppList(mActivity);
        // No external navigation app found, so the in-app navigation with the TTS controller is
        // used instead.
        if (naviAppList.size() == 0) {
            initAmapTtsController();
            MapCorrelationUtils.startNavi(mAmapTtsController, name, new LatLng(lat, lon));
        } else {
            // Created on first use and kept for reuse until destroy().
            if (mNaviChoiceDialog == null) {
                mNaviChoiceDialog = new NaviChoiceDialog(mActivity);
            }
            mNaviChoiceDialog.showDialog(naviAppList, String.valueOf(lat), String.valueOf(lon), name, false);
        }
    }

    /**
     * Gets the shared controller and calls init() only once per presenter.
     */
    private void initAmapTtsController() {
        if (mAmapTtsController == null) {
            mAmapTtsController = AmapTTSController.getInstance(BaseApplication.getApp());
            mAmapTtsController.init();
        }
    }

    /**
     * Removes all three panels in one transaction; each listener calls it after its new search
     * starts.
     */
    final void hideAllFilter() {
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .remove(mDistanceOrStarFragment)
                .remove(mFilterConditionFragment)
                .remove(mFilterCityFragment)
                .commit();
    }

    @Override
    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }

    @Override
    public int getAsc() {
        return mIsAsc;
    }

    public void setAsc(int asc) {
        this.mIsAsc = asc;
    }

    @Override
    public String getCity() {
        return this.mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    /**
     * Returns the live object the listeners pass to searches, so a page number set through it
     * applies to the next search.
     */
    @Override
    public PageInfo getPageInfo() {
        return this.mPageInfo;
    }

    @Override
    public ServiceShopConditionEntity getConditionEntity() {
        return mConditionEntity;
    }

    /**
     * Passes the location to the view. Errors are ignored here.
     */
    @Override
    public void requestLocation() {
        // The emitted LatLng itself is not used; the city name is read from shared preferences
        // under "location_city_key", and "" is passed when none is stored.
        mDataManager.requestLocation(mActivity)
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new Consumer<LatLng>() {
                    @Override
                    public void accept(LatLng latLng) {
                        mView.loadCurrentCity(mDataManager.getSharePreferenceHelper().getString("location_city_key", ""));
                    }
                }, throwable -> { });
    }

    /**
     * Dismisses the chooser if it is open and drops both it and the view reference.
     */
    @Override
    public void destroy() {
        if (mNaviChoiceDialog != null) {
            if (mNaviChoiceDialog.isShowing()) {
                mNaviChoiceDialog.dismiss();
            }
            mNaviChoiceDialog = null;
        }
        mView = null;
    }

    @Override
    public void onSubscribe(ServiceShopMainContract.View baseview) {
        ServiceShopMainContract.Presenter.super.onSubscribe(baseview);
    }
}
