/*
 * Declares booking slot requests: dates by service code, times by dealer code, vin, start time and
 * end time, and a subscribe-time call taking dealer code, vin and service code. Times reach the
 * View split into a morning list and an afternoon list.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.appointmaintain.entiy.MaintainDateEntity;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainToshopContract {

    interface View extends BaseView {
        void loadBookingDateSucess(List<String> data);

        void loadBookingTimeSucess(List<MainToShopTimeBean> morningTimeData, List<MainToShopTimeBean> afternoonTimeData);

        void loadBookingTimeFail(String errStr);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Turns a date string into MaintainDateEntity items and returns them directly rather than
         * through the View.
         */
        List<MaintainDateEntity> getBookingData(String date);

        void getBookingDateInfo(String serverCode);

        void getBookingTimeInfo(String dealerCode, String vin, String startTime, String endTime);

        void getSubscribeTime(String dealerCode, String vin,String serverCode);
    }
}
