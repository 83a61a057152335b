/*
 * Search result: the view supplies the PageInfo and keyword on each request, and results come back
 * with their keyword.
 */
package com.obnonex.serviceshop.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

/**
 * 搜索结果
 */

public interface ServiceShopSearchResultContract {
    interface View extends BaseView {

        void loadBranchInfoList(String keyWork, List<SearchBranchInfoListResponseBean.BranchInfosBean> list);

        void showBranchInfoListEmpty();

        void showBranchInfoListError();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The caller keeps the same pageInfo object, so any change the presenter makes to it is
         * visible there.
         */
        void searchBranchInfoList(PageInfo pageInfo, String key);
    }
}
