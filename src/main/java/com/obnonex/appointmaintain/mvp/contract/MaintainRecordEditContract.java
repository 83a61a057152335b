/*
 * Declares record editing: loading all project items, and creating, updating, deleting and
 * fetching one record by id. The View has success and failure pairs for loading, creating,
 * deleting and fetching details. updateMaintainRecord has no View callback of its own, and
 * createRecordSucess receives the generic BaseResponseBean.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.service.CreateMaintainRecordRequestBean;
import com.obnonex.bean.remoterequest.service.UpdMaintainRecordReq;
import com.obnonex.bean.remoteresponse.service.MaintianAllItemResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordDetailResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordEditResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainRecordEditContract {

    interface View extends BaseView {

        void loadAllprojectSucess(List<MaintianAllItemResponseBean.DataBean> data);

        void loadAllprojectFail(String errorMsg);

        void createRecordSucess(BaseResponseBean bean);

        void createRecordFail(String errorMsg);

        void deleteRecordSucess(MaintianRecordEditResponseBean data);

        void deleteRecordFail(String errorMsg);

        void loadRecordDetailSucess(MaintianRecordDetailResponseBean.DataBean data);

        void loadRecordDetailFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {

        void getAllproject();

        void createMaintainRecord(CreateMaintainRecordRequestBean createMaintainRecordRequestBean);

        /**
         * Delete and detail both take the record id as a String; a successful delete hands the
         * View a MaintianRecordEditResponseBean.
         */
        void deleteMaintianRecord(String recordId);

        void getMaintianRecordDetail(String recordId);

        /**
         * Takes UpdMaintainRecordReq, a different request type from the
         * CreateMaintainRecordRequestBean used for creation.
         */
        void updateMaintainRecord(UpdMaintainRecordReq updMaintainRecordReq);
    }
}
