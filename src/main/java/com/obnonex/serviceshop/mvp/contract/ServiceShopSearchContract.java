/*
 * Search home: the presenter provides search history and runs searches. Every result callback to
 * the view carries a resultSize.
 */
package com.obnonex.serviceshop.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

/**
 * 搜索首页
 */

public interface ServiceShopSearchContract {
    interface View extends BaseView {
        void loadBranchInfoList(String keyWork, List<SearchBranchInfoListResponseBean.BranchInfosBean> list, int resultSize);

        void showBranchInfoListEmpty(int resultSize);

        void showBranchInfoListError(int resultSize);
    }

    interface Presenter extends BasePresenter<View> {
        List<String> fetchSearchHistory();

        void deleteSearchHistory();

        /**
         * No PageInfo is passed here. getPageInfo exposes the one the presenter holds.
         */
        void searchBranchInfoList(int asc, String key, int sort);

        PageInfo getPageInfo();

        void toNavigation(String branchFullAddress, double latitude, double longitude);
    }
}
