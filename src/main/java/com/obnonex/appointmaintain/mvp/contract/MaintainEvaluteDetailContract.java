/*
 * Declares one lookup by order id; the View receives the DataBean nested in
 * MaintianEvaluteDetailResponseBean on success or a single string on failure.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MaintainEvaluteDetailContract {

    interface View extends BaseView {
        void loadEvaluteDetailSucess(MaintianEvaluteDetailResponseBean.DataBean dataBean);

        void loadEvaluteDetailFail(String s);
    }

    interface Presenter extends BasePresenter<View> {

        void maintainEvaluteDetail(String orderId);
    }
}
