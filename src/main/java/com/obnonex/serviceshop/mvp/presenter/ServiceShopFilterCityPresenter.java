/*
 * Supplies a city-filter screen with its data and keeps the resulting list for lookups. The city
 * list comes from a cached JSON string when one is stored, otherwise from a network request;
 * either way it is converted on the main thread, given a location entry at the front, kept in
 * mCityList and pushed to the view together with navigation tags. getTagPosition searches that
 * kept list, so it returns POSITION_NONE until the list has loaded. The current city comes from
 * stored preferences or from a location request. Search history is JSON under one preference key
 * shared by fetch, save and delete, and destroy clears mView, which callbacks check before
 * touching the view.
 */
package com.obnonex.serviceshop.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.util.UIUtils;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.entity.ServiceShopCityEntity;
import com.obnonex.serviceshop.entity.ServiceShopHistoryEntity;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterCityContract;
import com.obnonex.serviceshop.utils.Utils;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import static com.obnonex.serviceshop.entity.ServiceShopCityEntity.STR_CITY_LOCATION;

/**
 * description : 服务门店筛选-城市
 */
public class ServiceShopFilterCityPresenter implements ServiceShopFilterCityContract.Presenter {

    /**
     * Returned by getTagPosition when the list is not loaded yet or no entry's header matches the
     * tag.
     */
    public static final int POSITION_NONE = -1;

    ServiceShopFilterCityContract.View mView;
    ServiceShopDataManager mDataManager;
    RxAppCompatActivity mActivity;
    private LoginService mLoginService;
    /**
     * Set only by handleSucessCityData; index 0 always holds the location entry, so every position
     * getTagPosition returns counts that entry.
     */
    List<ServiceShopCityEntity> mCityList;

    public ServiceShopFilterCityPresenter(ServiceShopDataManager dataManager,
                                          ServiceShopFilterCityContract.View view,
                                          RxAppCompatActivity activity,
                                          LoginService loginService) {
        mView = view;
        mDataManager = dataManager;
        mActivity = activity;
        mLoginService = loginService;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAllBranchCity() {
        // Cached response JSON; an empty or missing value means no cache and triggers the network
        // request, and both paths end in handleSucessCityData so cached and fresh data are
        // processed the same way.
        String cityDataJson = mDataManager.getSharePreferenceHelper().getString("location_city_data_key", "");
        if (TextUtils.isEmpty(cityDataJson)) {
            mDataManager.getAllBranchCity()
                    .compose(RxUtils.<GetAllBranchCityResponseBean>bindToLifecycle(mView))
                    .compose(RxUtils.<GetAllBranchCityResponseBean>applyMaybeSchedulers(mView))
                    .subscribe(new AbsMaybeObserver<GetAllBranchCityResponseBean>(mView) {
                        @Override
                        public void onSuccess(@NonNull GetAllBranchCityResponseBean result) {
                            handleSucessCityData(result);
                        }
                    });
        } else {
            GetAllBranchCityResponseBean responseBean = GsonUtils.fromJson(cityDataJson, GetAllBranchCityResponseBean.class);
            handleSucessCityData(responseBean);
        }
    }

    /**
     * 城市数据返回后的处理逻辑
     */
    final void handleSucessCityData(GetAllBranchCityResponseBean responseBean) {
        // This check skips posting once the presenter is destroyed; the second check inside the
        // runnable covers destroy happening after the post but before it runs.
        if (mView == null) {
            return;
        }

        // View updates run on the main thread whichever thread delivered the data.
        UIUtils.getMainThreadHandler().post(() -> {
            if (mView == null) {
                return;
            }
            List<String> fl = new ArrayList<>();
            // fl starts empty and is handed to the converter; whatever it holds afterwards is sent
            // to the view as navigation tags.
            List<ServiceShopCityEntity> dispatch = EntityConverter.dispatch(responseBean.getResult(), fl);
            //定位城市
            dispatch.add(0, new ServiceShopCityEntity(STR_CITY_LOCATION));
            mCityList = dispatch;
            mView.loadAllBranchCity(mCityList);
            // A copy of fl is passed, so the view does not share the list built here.
            mView.loadNavigationTags(new ArrayList<>(fl));
        });
    }

    /**
     * 根据标签位置获取下标
     */
    @Override
    public int getTagPosition(String tag) {
        if (mCityList == null || mCityList.isEmpty()) {
            return POSITION_NONE;
        }

        int listSize = mCityList.size();
        for (int i = 0; i < listSize; i++) {
            ServiceShopCityEntity city = mCityList.get(i);
            // The first entry whose header equals tag wins; tag must not be null, since equals is
            // called on it.
            if (tag.equals(city.header)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestLocation() {
        // A cached value equal to the location-closed text is treated like no value, so a new
        // location request is made.
        String currentCity = mDataManager.getSharePreferenceHelper()
                .getString("location_city_key");
        if (!TextUtils.isEmpty(currentCity)
                && !currentCity.equals(mActivity.getString(R.string.serviceshop_location_closed))) {
            if (mView == null) {
                return;
            }
            // The cached name goes through Utils.filterCityName, whereas the city from a fresh
            // location request is shown as read.
            mView.loadCurrentCity(Utils.filterCityName(mActivity, currentCity));
            return;
        }

        // 没有缓存的定位城市，进行定位
        mDataManager.requestLocation(mActivity)
                .map(latLng -> mDataManager.getSharePreferenceHelper().getString("location_city_key", ""))
                .compose(RxUtils.<String>bindToLifecycle(mView))
                .compose(RxUtils.<String>applyMaybeSchedulers(mView))
                .subscribe(new AbsMaybeObserver<String>(mView) {
                    // The location result itself is discarded; the map step reads the city name
                    // from the same preference key after the request completes, so the view gets
                    // whatever is stored there, possibly an empty string.
                    @Override
                    public void onSuccess(@NonNull String city) {
                        if (mView == null) {
                            return;
                        }
                        mView.loadCurrentCity(city);
                    }
                });
    }

    /**
     * 获取搜索历史（服务门店首页），来源于SP
     */
    @Override
    public List<String> fetchSearchHistory() {
        String json = mDataManager.getSharePreferenceHelper().getString("SERVICE_SHOP_MAIN_HISTORY_KEY", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        ServiceShopHistoryEntity historyEntity = GsonUtils.fromJson(json, ServiceShopHistoryEntity.class);
        List<String> historyList = historyEntity.getHistoryList();
        if (historyList == null) {
            return null;
        }

        // Caps the returned list at the first six entries, which are the newest because
        // saveSearchHistory inserts at index 0; for example, eight stored entries yield entries 0
        // to 5, and storage itself is not trimmed.
        if (historyList.size() >= 6) {
            historyList = historyList.subList(0, 6);
        }
        return historyList;
    }

    /**
     * 存储搜索历史（服务门店首页），存储到SP中
     *
     * @param keyword 搜索关键字
     */
    @Override
    public void saveSearchHistory(String keyword) {
        String json = mDataManager.getSharePreferenceHelper().getString("SERVICE_SHOP_MAIN_HISTORY_KEY", "");
        List<String> historyList;
        if (TextUtils.isEmpty(json)) {
            historyList = new ArrayList<>();
            historyList.add(keyword);
        } else {
            ServiceShopHistoryEntity entity = GsonUtils.fromJson(json, ServiceShopHistoryEntity.class);
            historyList = entity.getHistoryList();
            if (historyList == null) {
                historyList = new ArrayList<>();
                historyList.add(keyword);
            } else if (!historyList.contains(keyword)) {
                historyList.add(0, keyword);
            }
        }
        final ServiceShopHistoryEntity serviceShopHistoryEntity;
        serviceShopHistoryEntity = new ServiceShopHistoryEntity();
        serviceShopHistoryEntity.setHistoryList(historyList);

        // The whole list is written back each time, so storage grows without a limit and only
        // fetchSearchHistory caps what is returned.
        String historyJson = GsonUtils.toJson(serviceShopHistoryEntity);
        mDataManager.getSharePreferenceHelper().putString("SERVICE_SHOP_MAIN_HISTORY_KEY", historyJson);
    }

    /**
     * 清空搜索历史（服务门店首页）
     */
    @Override
    public void deleteSearchHistory() {
        mDataManager.getSharePreferenceHelper().remove("SERVICE_SHOP_MAIN_HISTORY_KEY");
    }

    @Override
    public void destroy() {
        // After this, pending observers and posted runnables find a null view and do nothing.
        mView = null;
    }
}
