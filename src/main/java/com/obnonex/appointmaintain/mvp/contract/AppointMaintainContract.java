/*
 * Pairs a view and a presenter for one screen. The presenter, typed to this View through
 * BasePresenter, has a request keyed by VIN and one for the VIN list, and the View declares
 * callbacks for success values or error messages.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;

public interface AppointMaintainContract {
    interface View extends BaseView {

        void loadVinError(String errorMsg);

        void loadMileageSucess(String mileage);

        void loadMileageFaile(String errorMsg);

        void loadServiceError(String errorMsg);

        /**
         * Receives the bind entries nested inside the all-car list response, typed as an ArrayList
         * rather than a List.
         */
        void loadVinListSucess(ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> data);
    }

    interface Presenter extends BasePresenter<View> {

        void getVehicleStatus(String vin);

        void getVinList();
    }
}
