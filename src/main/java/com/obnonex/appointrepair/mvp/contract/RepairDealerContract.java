/*
 * Defines the view and presenter interfaces for a paged dealer search by city or location, with a
 * sort value and an order flag, plus a city picker and a location request. The presenter holds the
 * current sort, order flag, city and page info, and reports results through the view's list,
 * error, empty, city-title and location callbacks.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface RepairDealerContract {

    interface View extends BaseView {

        void loadBranchInfoList(List<RepairDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean> data);

        void showBranchInfoListError(String msg);

        void showBranchInfoListEmpty();

        void loadCurrentCity(String data);

        void changeCityTitle(String data);

        void showLocationFail(boolean isFirst);

        void setCityArrowSelected(boolean selected);

        void autoRefresh();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The fourth parameter carries the same order flag that getAsc reports, and vin goes into
         * the search request.
         */
        void searchBranchInfoList(String city, PageInfo pageInfo, int sort, int ase, String vin);

        void showFilterCity();

        int getSort();

        int getAsc();

        String getCity();

        PageInfo getPageInfo();

        void requestLocation();
    }
}
