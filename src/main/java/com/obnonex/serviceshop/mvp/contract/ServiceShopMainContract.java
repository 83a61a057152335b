/*
 * Contract for the main screen. The presenter handles location, the city and condition filters,
 * the distance-or-star sort popup and paged branch searches. It pushes titles, arrow states and
 * results to the view.
 */
package com.obnonex.serviceshop.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.serviceshop.entity.ServiceShopConditionEntity;

import java.util.List;

/**
 * 服务店铺-搜索结果首页 view  and presenter
 */

public interface ServiceShopMainContract {
    interface View extends BaseView {
        void loadCurrentCity(String cityName);

        void changeCityTitle(String cityName);

        void changeSortTitle(String sort);

        void setCityArrowSelected(boolean isCityArrowSelected);

        void setDistanceOrStarArrowSelected(boolean isDistanceOrStarArrowSelected);

        void autoRefresh();

        void loadBranchInfoList(List<SearchBranchInfoListResponseBean.BranchInfosBean> list);

        void showBranchInfoListEmpty();

        void showBranchInfoListError();
    }

    interface Presenter extends BasePresenter<View> {
        void requestLocation();

        void showFilterCity();

        /**
         * This is one of two search entry points. This one takes an address and cityId, while
         * searchBranchInfoListNoLocation takes dicCityId and filter ids. Both page with the
         * PageInfo they are given.
         */
        void searchBranchInfoList(String address, String key, String cityId, PageInfo pageInfo, int asc, int sort);

        String getCity();

        ServiceShopConditionEntity getConditionEntity();

        void showFilterCondition();

        void showDistanceOrStarSortPop();

        void searchBranchInfoListNoLocation(String dicCityId, String key, String juniorServiceId, PageInfo pageInfo, int checkId, int realId);

        /**
         * These expose the presenter's paging, ascending flag and sort key so that a later search
         * can reuse them.
         */
        PageInfo getPageInfo();

        int getAsc();

        int getSort();

        void toNavigation(String branchFullAddress, double latitude, double longitude);
    }
}
