/*
 * Declares a save request that takes a whole request bean. Its View has a success callback with no
 * arguments and an error callback with a message.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintainBenefitsSaveCardRuleRequestBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MaintainBenefitsWebViewContract {

    interface View  extends BaseView {
        void saveCardServiceRuleSuccess();
        void saveCardServiceRuleError(String errorMsg);
    }

    /**
     * View is named through the outer interface here, which resolves to the same nested type as a
     * bare View.
     */
    interface Presenter extends BasePresenter<MaintainBenefitsWebViewContract.View> {
        void saveMaintenanceCardServiceRule(MaintainBenefitsSaveCardRuleRequestBean maintainBenefitsSaveCardRuleRequestBean);
    }
}
