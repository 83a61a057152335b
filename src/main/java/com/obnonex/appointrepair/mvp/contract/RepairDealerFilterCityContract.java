/*
 * Declares the view and presenter for a city picker screen. The view shows the current city, hot
 * cities, a search history and a full branch city list with navigation tags. The presenter reads,
 * saves and deletes the history, asks for the location, loads all branch cities, and returns an
 * int position for a tag string.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.appointrepair.entiy.RepairDealerCityEntity;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface RepairDealerFilterCityContract {

    interface View extends BaseView {

        void loadCurrentCity(String city);

        void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> data);

        void loadHistoryCity(List<String> cityList);

        void loadAllBranchCity(List<RepairDealerCityEntity> data);

        void loadNavigationTags(ArrayList<String> data);

        void hideHistoryLayout();
    }

    interface Presenter extends BasePresenter<View> {
        List<String> fetchSearchHistory();

        void requestLocation();

        void getAllBranchCity();

        void deleteSearchHistory();

        void saveSearchHistory(String data);

        int getTagPosition(String data);
    }
}
