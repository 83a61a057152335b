/*
 * Pairs a view and a presenter for buying flow packages. The presenter loads package data from a
 * token request and vehicle info from a VIN, and the view shows the packages, the vehicle bean or
 * a centered toast.
 */
package com.obnonex.dataflow.mvp.contract;

import com.obnonex.bean.remoterequest.mine.TokenRequestBean;
import com.obnonex.dataflow.mvp.presenter.CarBean;
import com.obnonex.dataflow.mvp.presenter.FlowPackageBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface FlowBuyContract {
    interface View extends BaseView {
        void showToastCenter(String tip);

        void showSuccess(CarBean carBean);

        void showPackageData(FlowPackageBean bean);
    }

    interface Presenter extends BasePresenter {
        void getFlowData(TokenRequestBean tokenRequestBean);

        void requestVehicleInfoByVin(String vin);
    }
}
