/*
 * Defines the city filter's view and presenter. The presenter handles location, saved search
 * history and branch cities. The view shows the current, history, all and hot cities and the
 * navigation tags, or hides the history area.
 */
package com.obnonex.serviceshop.mvp.contract;

import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.serviceshop.entity.ServiceShopCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-城市 view  and presenter
 */

public interface ServiceShopFilterCityContract {
    interface View extends BaseView {
        void loadCurrentCity(String cityName);

        void loadHistoryCity(List<String> tags);

        void loadAllBranchCity(List<ServiceShopCityEntity> list);

        void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> list);

        void loadNavigationTags(ArrayList<String> navigationTags);

        void hideHistoryLayout();
    }

    interface Presenter extends BasePresenter<View> {
        void requestLocation();

        void saveSearchHistory(String cityName);

        /**
         * Unlike the load methods, history is returned to the caller instead of being pushed to
         * the view.
         */
        List<String> fetchSearchHistory();

        void deleteSearchHistory();

        void getAllBranchCity();

        /**
         * Maps a navigation tag string to an int position.
         */
        int getTagPosition(String tag);
    }
}
