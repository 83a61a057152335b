/*
 * Backs the service-shop search screen: it runs keyword searches in pages of 30, records searched
 * keywords, and starts navigation to a chosen branch. Search history lives as a JSON
 * ServiceShopHistoryEntity in shared preferences under "SERVICE_SHOP_SEARCH_HISTORY", newest first
 * and capped at six entries; fetch, save and delete all work on that one key. A search whose
 * isNeedRecord equals 1 saves its keyword before querying, and the flag is handed back to every
 * view callback so the view can tell the two kinds of search apart.
 */
package com.obnonex.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.serviceshop.entity.ServiceShopHistoryEntity;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.widget.NaviChoiceDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ServiceShopSearchPresenter implements ServiceShopSearchContract.Presenter {

    ServiceShopSearchContract.View  mView;
    private ServiceShopDataManager  mDataManager;
    private RxAppCompatActivity     mActivity;
    private PageInfo mPageInfo        = new PageInfo();
    private AmapTTSController       mAmapTtsController;
    private LoginService            mLoginService;
    private NaviChoiceDialog        mNaviChoiceDialog;


    public ServiceShopSearchPresenter(ServiceShopDataManager dataManager, ServiceShopSearchContract.View view,
                                      RxAppCompatActivity activity, LoginService loginService) {
        this.mView = view;
        this.mDataManager = dataManager;
        this.mActivity = activity;
        this.mLoginService = loginService;
    }

    /**
     * Returns null when nothing is stored or the stored entity has no list; otherwise at most the
     * first six keywords.
     */
    @Override
    public List<String> fetchSearchHistory() {
        String json =
                mDataManager.getSharePreferenceHelper().getString("SERVICE_SHOP_SEARCH_HISTORY", "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = GsonUtils.fromJson(json, ServiceShopHistoryEntity.class).getHistoryList();
            if (list != null) {
                // Eight stored entries, for example, come back as the first six.
                list = (list.size() >= 6) ? list.subList(0, 6) : list;
            }
        }
        return list;
    }

    /**
     * A new key goes to index 0, a key already in the list leaves the order unchanged, and the
     * result is trimmed to six before being written back. With six stored and a new key, seven
     * entries become six and the last one is dropped.
     */
    public void saveSearchHistory(String key) {
        String json =
                mDataManager.getSharePreferenceHelper().getString("SERVICE_SHOP_SEARCH_HISTORY", "");
        List<String> list;
        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<String>() {{
                add(key);
            }};
        } else {
            list = GsonUtils.fromJson(json, ServiceShopHistoryEntity.class).getHistoryList();
            if (list == null) {
                list = new ArrayList<String>() {{
                    add(key);
                }};
            } else {
                if (!list.contains(key)) {
                    list.add(0, key);
                }
            }
        }
        ServiceShopHistoryEntity entity = new ServiceShopHistoryEntity();
        entity.setHistoryList((list.size() >= 6) ? list.subList(0, 6) : list);
        mDataManager.getSharePreferenceHelper()
                        .putString("SERVICE_SHOP_SEARCH_HISTORY", GsonUtils.toJson(entity));
    }

    @Override
    public void deleteSearchHistory() {
        // Removes the whole key, so fetchSearchHistory returns null afterwards.
        mDataManager.getSharePreferenceHelper().remove("SERVICE_SHOP_SEARCH_HISTORY");
    }

    @Override
    public void toNavigation(String name, double lon, double lat) {
        ArrayList<String> naviAppList = MapCorrelationUtils.getNaviAppList(mActivity);
        if (naviAppList.size() == 0) {
            initAmapTtsController();
            MapCorrelationUtils.startNavi(mAmapTtsController, name, new LatLng(lat, lon));
        } else {
            if (mNaviChoiceDialog == null) {
                mNaviChoiceDialog = new NaviChoiceDialog(mActivity);
            }
            mNaviChoiceDialog.showDialog(naviAppList, String.valueOf(lat), String.valueOf(lon), name, false);
        }
    }

    private void initAmapTtsController() {
        if (mAmapTtsController == null) {
            mAmapTtsController = AmapTTSController.getInstance(BaseApplication.getApp());
            mAmapTtsController.init();
        }
    }

    /**
     * An empty or null key returns at once with no view callback and no history write.
     */
    @Override
    public void searchBranchInfoList(int pageIndex, String key, int isNeedRecord) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (isNeedRecord == 1) {
            saveSearchHistory(key);
        }
        // Page size is fixed at 30; mPageInfo is not consulted.
        mDataManager.searchBranchInfoList(pageIndex, 30, key, mActivity)
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new Consumer<SearchBranchInfoListResponseBean>() {
                    @Override
                    public void accept(SearchBranchInfoListResponseBean result) {
                        if ("0".equals(result.getCode())) {
                            if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                                // A "0" reply with no data or an empty list is shown as empty, not
                                // as an error.
                                mView.showBranchInfoListEmpty(isNeedRecord);
                            } else {
                                mView.loadBranchInfoList(key, result.getData().getList(), isNeedRecord);
                            }
                        } else {
                            mView.showBranchInfoListError(isNeedRecord);
                        }
                    }
                }, throwable -> mView.showBranchInfoListError(isNeedRecord));
    }

    /**
     * This class never reads or changes it beyond returning it.
     */
    @Override
    public PageInfo getPageInfo() {
        return this.mPageInfo;
    }

    /**
     * Dismisses the chooser if open and drops it and the view reference.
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
    public void onSubscribe(ServiceShopSearchContract.View baseview) {
        ServiceShopSearchContract.Presenter.super.onSubscribe(baseview);
    }
}
