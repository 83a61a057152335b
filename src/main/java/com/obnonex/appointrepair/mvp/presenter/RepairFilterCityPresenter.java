/*
 * Runs the branch-city picker screen. It loads the city list from a shared-preference cache, or
 * from the network when the cache is empty, and turns the letter-grouped map into one list of
 * header and city entries plus navigation tags. It also gets the current city from a cached
 * location or a fresh location request. Recent searches are kept as JSON of RepairHistoryEntity
 * under one preference key: saveSearchHistory writes them, fetchSearchHistory reads them and
 * deleteSearchHistory removes them. getAllBranchCity fills mCityList, which getTagPosition then
 * searches, and view callbacks return early once destroy has cleared mView.
 */
package com.obnonex.appointrepair.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.entiy.RepairDealerCityEntity;
import com.obnonex.appointrepair.entiy.RepairHistoryEntity;
import com.obnonex.appointrepair.mvp.contract.RepairDealerFilterCityContract;
import com.obnonex.appointrepair.utils.Utils;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.entity.MapLocationEntity;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class RepairFilterCityPresenter implements RepairDealerFilterCityContract.Presenter {

    /**
     * Returned by getTagPosition when the list is not loaded yet or no header matches the tag.
     */
    public static final int POSITION_NONE = -1;
    RepairDealerFilterCityContract.View mView;
    RxAppCompatActivity mRxAppCompatActivity;
    RepairDataManager mDataManager;
    /**
     * Flattened display list: each non-empty letter group gives one header entry followed by its
     * city entries. It stays null until handleSucessCityData runs.
     */
    private List<RepairDealerCityEntity> mCityList;
    private LoginService mLoginService;

    public RepairFilterCityPresenter(RepairDataManager dataManager, RepairDealerFilterCityContract.View view
            , RxAppCompatActivity loginActivity, LoginService loginService) {
        mView = view;
        mDataManager = dataManager;
        mRxAppCompatActivity = loginActivity;
        mLoginService = loginService;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAllBranchCity() {
        // An empty default means nothing is cached. The cached value is the whole response bean
        // serialized by GsonUtils, so no separate parsing step is needed.
        String cityData = mDataManager.getSharePreferenceHelper().getString("SP_CITY_DATA_KEY", "");
        if (TextUtils.isEmpty(cityData)) {
            mDataManager.getAllBranchCity()
                    .compose(RxUtils.applySchedulers(mView))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAllBranchCityResponseBean -> {
                                // A response carrying city data is written to the cache before
                                // display, so the next call takes the cached branch.
                                if (getAllBranchCityResponseBean.getData() != null
                                        && getAllBranchCityResponseBean.getData().getHotCity() != null
                                        && getAllBranchCityResponseBean.getData().getCityLists() != null)
                                    mDataManager.getSharePreferenceHelper().putString("SP_CITY_DATA_KEY", GsonUtils.toJson(getAllBranchCityResponseBean));
                                // Called whether or not the response passed the checks above and
                                // was cached.
                                handleSucessCityData(getAllBranchCityResponseBean);
                            },
                            throwable -> {
                                if (mView != null)
                                    mView.onError(throwable.getMessage());
                            }
                    );
        } else {
            // The cached JSON is parsed back into the same bean type it was written from, so both
            // branches hand handleSucessCityData data of the same shape.
            GetAllBranchCityResponseBean data = GsonUtils.fromJson(cityData, GetAllBranchCityResponseBean.class);
            handleSucessCityData(data);
        }
    }

    /**
     * Feeds the view in a fixed order: hot cities, the full list, the tags, then either the
     * history or a call that hides it. An exception anywhere in the try block stops the remaining
     * view calls at that point.
     */
    private void handleSucessCityData(GetAllBranchCityResponseBean data) {
        if (mView == null)
            return;
        try {
            // Hot cities are the list stored under the "hotCity" key of the hot-city map.
            List<GetAllBranchCityResponseBean.CityBean> hotCity = data.getData().getHotCity().get("hotCity");
            mView.loadHotCity(hotCity);

            LinkedHashMap<String, ArrayList<GetAllBranchCityResponseBean.CityBean>> cityLists = data.getData().getCityLists();
            // A new list is built on each call, so reloading does not duplicate entries.
            mCityList = new ArrayList<>();
            //导航标签
            Set<String> keys = cityLists.keySet();
            ArrayList<String> tags = new ArrayList<>();
            // LinkedHashMap keeps insertion order, so headers and tags follow the order of the
            // groups in the parsed response.
            for (String key : keys) {
                List<GetAllBranchCityResponseBean.CityBean> cityBeans = cityLists.get(key);
                // Empty groups get neither a header nor a tag. For example, {A:[x,y], B:[]} gives
                // the list [header A, x, y] and the tags [A].
                if (cityBeans == null || cityBeans.isEmpty())
                    continue;
                tags.add(key);
                RepairDealerCityEntity entity = new RepairDealerCityEntity(true, key);
                mCityList.add(entity);
                for (GetAllBranchCityResponseBean.CityBean cityBean : cityBeans) {
                    RepairDealerCityEntity cityEntity = new RepairDealerCityEntity(cityBean);
                    mCityList.add(cityEntity);
                }
            }
            mView.loadAllBranchCity(mCityList); //加载所有区域
            mView.loadNavigationTags(tags);

            // Returns at most six entries. If it returns null or an empty list, the history area
            // is hidden.
            List<String> searchHistory = fetchSearchHistory();
            if (searchHistory != null && !searchHistory.isEmpty()) {
                mView.loadHistoryCity(searchHistory);
            } else {
                mView.hideHistoryLayout();
            }
        } catch (Exception e){
        }

    }

    @Override
    public int getTagPosition(String header) {
        if (mCityList == null || mCityList.isEmpty())
            return POSITION_NONE;
        // Returns the first index whose header equals the tag. The tags come from the same keys
        // used to build the header entries, so every shown tag finds its header.
        for (int i = 0; i< mCityList.size(); i++){
            if (header.equals(mCityList.get(i).header)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestLocation() {
        // A cached value is used only when it is not empty and is not the location-failed text.
        // Otherwise a fresh location is requested.
        String locationData = mDataManager.getSharePreferenceHelper().getString("SP_LOCATION_DATA_KEY");
        if (!TextUtils.isEmpty(locationData) && !locationData.equals(UIUtils.getString(R.string.repair_location_failed))) {
            if (mView == null)
                return;
            // Both the cached path and the fresh-location path pass the name through
            // filterCityName, so the view gets the same form either way.
            locationData = Utils.filterCityName(mRxAppCompatActivity,locationData);
            mView.loadCurrentCity(locationData);
        } else {
            mDataManager
                    .requestLocationEntity(mRxAppCompatActivity)
                    .compose(RxUtils.<MapLocationEntity>bindToLifecycle(mView))
                    .compose(RxUtils.<MapLocationEntity>applyMaybeSchedulers(mView))
                    .subscribe(new RxUtils.SimpleMaybeObserver<MapLocationEntity>(mView) {

                        @Override
                        public void onSuccess(MapLocationEntity mapLocationEntity) {
                            // A null location is ignored and no current city is shown.
                            if (mView == null || mapLocationEntity == null)
                                return;
                            String cityCode = Utils.filterCityName(mRxAppCompatActivity, mapLocationEntity.getCity());
                            mView.loadCurrentCity(cityCode);
                        }
                    });
        }
    }

    @Override
    public List<String> fetchSearchHistory() {
        String jsonText = mDataManager.getSharePreferenceHelper().getString("SP_CITY_HISTORY_KEY", "");
        if (!TextUtils.isEmpty(jsonText)) {
            RepairHistoryEntity entity = GsonUtils.fromJson(jsonText, RepairHistoryEntity.class);
            // A stored entity without a list returns null, which the caller treats the same as
            // empty.
            List<String> historyList = entity.getHistoryList();
            if (historyList != null) {
                //只要6个
                if (historyList.size() >= 6) {
                    // Keeps the first six entries, which are the most recent because
                    // saveSearchHistory inserts at the front. For example, eight stored entries
                    // return entries 0 to 5.
                    historyList = historyList.subList(0, 6);
                }
            }
            return historyList;
        }
        return null;
    }

    @Override
    public void saveSearchHistory(String item) {
        String jsonText = mDataManager.getSharePreferenceHelper().getString("SP_CITY_HISTORY_KEY", "");
        List<String> history;
        if (TextUtils.isEmpty(jsonText)) {
            //第一次添加
            history = new ArrayList<>();
            history.add(item);
        } else {
            RepairHistoryEntity entity = GsonUtils.fromJson(jsonText, RepairHistoryEntity.class);
            history = entity.getHistoryList();
            if (history == null) {
                history = new ArrayList<>();
                history.add(item);
            } else {
                // A duplicate is neither added again nor moved. Saving B into [A,B] leaves [A,B],
                // while saving C gives [C,A,B]. The stored list is never trimmed; only reads are
                // capped at six.
                if (!history.contains(item))
                    history.add(0, item);
            }
        }
        // The whole list is rewritten under the same key on each save.
        RepairHistoryEntity entity = new RepairHistoryEntity();
        entity.setHistoryList(history);
        mDataManager.getSharePreferenceHelper().putString("SP_CITY_HISTORY_KEY", GsonUtils.toJson(entity));
    }

    @Override
    public void deleteSearchHistory() {
        mDataManager.getSharePreferenceHelper().remove("SP_CITY_HISTORY_KEY");
    }

    @Override
    public void destroy() {
        // With the view cleared, the guarded callbacks that arrive late skip their view updates.
        mView = null;
    }
}
