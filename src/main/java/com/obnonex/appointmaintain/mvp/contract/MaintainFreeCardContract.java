/*
 * Declares a single request keyed by vin and model strings; the View receives the whole
 * MaintainBenefitsFreeCardResponseBean on success or an error message string.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintainBenefitsFreeCardResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MaintainFreeCardContract {

    interface View extends BaseView{

        void freeCardSuccess(MaintainBenefitsFreeCardResponseBean response);
        void freeCardError(String errMsg);
    }

    interface Presenter extends BasePresenter<MaintainFreeCardContract.View>{
       void getBenefitsFreeCard(String vin,String model);
    }
}
