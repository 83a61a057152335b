/*
 * Declares the view and presenter for loading one order's evaluation detail by order id and type,
 * with success delivering the detail data and failure a message string.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface RepairEvaluteDetailContract {
    public interface View extends BaseView {
        void loadEvaluteDetailSucess(MaintianEvaluteDetailResponseBean.DataBean data);
        void loadEvaluteDetailFail(String msg);
    }

    public interface Presenter extends BasePresenter<View> {
        void repairEvaluteDetail(String orderId,String type);
    }
}
