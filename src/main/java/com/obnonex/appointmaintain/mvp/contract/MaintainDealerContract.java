/*
 * Declares the contract for a dealer list filtered by city, sorted, paged and tied to a location
 * request. The presenter has setters for vin, model and service code, and getters for city, sort,
 * asc and a PageInfo whose types match the parameters of searchBranchInfoList. The View gets
 * dealer entries, an empty state or an error state.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainDealerContract {

    interface View extends BaseView {
        void autoRefresh();

        void loadCurrentCity(String city);

        void changeCityTitle(String cityTitle);

        void setCityArrowSelected(boolean isSelected);

        void showLocationFail(boolean isError);

        void loadBranchInfoList(List<MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean> data);

        void showBranchInfoListEmpty();

        void showBranchInfoListError();
    }

    interface Presenter extends BasePresenter<View> {

        void showFilterCity();

        String getCity();

        int getSort();

        int getAsc();

        void requestLocation();

        void setVin(String vin);

        PageInfo getPageInfo();

        /**
         * Sort and asc are plain ints, as returned by getSort and getAsc, while longitude and
         * latitude travel as strings.
         */
        void searchBranchInfoList(String city, PageInfo pageInfo, int asc, int sort, String longitude, String latitude,String vin);

        void setModel(String model);

        void setServiceCode(String serviceCode);
    }
}
