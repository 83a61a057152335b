/*
 * Declares service benefit lookups keyed by vin and model: one for the benefits list and one for
 * the card service rule, whose result reaches the View as MaintainServiceRule. The View can also
 * be told to finish its activity.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintainServiceBenefitsResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceRule;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainServiceCardContract {

    interface View  extends BaseView {
        void finishCurrentActivity();

        void serviceBenefitsSuccess(List<MaintainServiceBenefitsResponseBean.DataBeanX.DataBean> response);
        void serviceBenefitsError(String errMsg);
        void getCardServiceRuleSuccess(MaintainServiceRule response);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Returns a boolean directly instead of reporting it through the View.
         */
        boolean getCheckIsFirstTime();
        void getServiceBenefits(String vin,String model);
        void getCardServiceRule(String vin,String model);
    }
}
