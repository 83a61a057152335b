/*
 * Runs paged keyword searches for the search-result screen and reports each outcome to its view.
 * Page number and size come from the caller's PageInfo. A reply with code "0" and a non-empty list
 * goes to loadBranchInfoList together with the key, a "0" reply without data or list shows the
 * empty state, and any other code or a thrown error shows the error state. destroy() drops the
 * view reference.
 */
package com.obnonex.serviceshop.mvp.presenter;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchResultContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class ServiceShopSearchResultPresenter implements ServiceShopSearchResultContract.Presenter {

    ServiceShopSearchResultContract.View mView;
    private ServiceShopDataManager       mDataManager;
    private RxAppCompatActivity          mActivity;
    private LoginService                 mLoginService;

    public ServiceShopSearchResultPresenter(ServiceShopDataManager dataManager, ServiceShopSearchResultContract.View view,
                                      RxAppCompatActivity activity, LoginService loginService) {
        this.mView = view;
        this.mDataManager = dataManager;
        this.mActivity = activity;
        this.mLoginService = loginService;
    }

    @Override
    public void searchBranchInfoList(PageInfo pageInfo, String key) {
        // The key is passed through unchecked, and the same key is returned with the list so the
        // view can match results to their query.
        mDataManager.searchBranchInfoList(pageInfo.getPageNum(), pageInfo.getPageSize(), key, mActivity)
                .compose(RxUtils.bindToLifecycle(mView))
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new Consumer<SearchBranchInfoListResponseBean>() {
                    @Override
                    public void accept(SearchBranchInfoListResponseBean result) {
                        if ("0".equals(result.getCode())) {
                            if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                                mView.showBranchInfoListEmpty();
                            } else {
                                mView.loadBranchInfoList(key, result.getData().getList());
                            }
                        } else {
                            mView.showBranchInfoListError();
                        }
                    }
                }, throwable -> mView.showBranchInfoListError());
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(ServiceShopSearchResultContract.View baseview) {
        ServiceShopSearchResultContract.Presenter.super.onSubscribe(baseview);
    }
}
