/*
 * Declares a city picker contract. The presenter requests location, loads all branch cities, and
 * keeps a search history that it can save, fetch and delete. The View shows current, history, hot
 * and full city lists along with navigation tags.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.appointmaintain.entiy.MaintainDealerCityEntity;
import com.obnonex.bean.remoteresponse.serviceshop.GetAllBranchCityResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface MaintainDealerFilterCityContract {

    interface View extends BaseView {
        void loadCurrentCity(String city);

        void loadHistoryCity(List<String> historys);

        void hideHistoryLayout();

        void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> dataBeans);

        void loadNavigationTags(ArrayList<String> tags);

        void loadAllBranchCity(List<MaintainDealerCityEntity> data);

        void loadCityFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        void requestLocation();

        void saveSearchHistory(String city);

        List<String> fetchSearchHistory();

        void deleteSearchHistory();

        /**
         * Maps a tag string to an int position; the tags reach the View through
         * loadNavigationTags.
         */
        int getTagPosition(String tag);

        void getAllBranchCity();
    }
}
