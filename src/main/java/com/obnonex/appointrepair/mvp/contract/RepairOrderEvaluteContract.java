/*
 * Declares the view and presenter for rating an order. The presenter loads evaluation labels for
 * an order and type, asks whether a question was answered, and checks the label list for a
 * selection. It submits a comment as either a repair request or a maintenance request, and the
 * view hears of the labels, the answered flag and the submission outcome.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.bean.remoterequest.repair.RepairOrderEvaRequestBean;
import com.obnonex.bean.remoterequest.service.MaintainOrderEvaRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainEvaluteLabelResponBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface RepairOrderEvaluteContract {
    public interface View extends BaseView {
        void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean.DataBean> data);

        void loadSaveQuestionSucess(boolean data);

        void createEvaluteSucess();

        void loadEvaluteLabelFail(String msg);

        void createEvaluteFail(Throwable throwable);
    }

    public interface Presenter extends BasePresenter<View> {
        void getRepairEvaluteLabel(String orderId, String orderType);

        void hasAnswerQuestion(String orderId);

        void getAddEvaluationInfo(String orderId, String orderType);

        /**
         * Takes the whole label list and answers with a boolean, so the caller can check the
         * selection before calling either submit method.
         */
        boolean isSelectRadio(List<MaintainEvaluteLabelResponBean.DataBean> dataAll);

        void repairEvaluteOrder(RepairOrderEvaRequestBean.CommentInfo orderInfo);

        void maintainEvaluteOrder(MaintainOrderEvaRequestBean.CommentInfo orderInfo);
    }
}
