/*
 * Declares a paged record list keyed by vin, with page number and page size passed as strings; the
 * View receives the response DataBean or an error message.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintainRecordListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface MaintainRecordContract {

    interface View extends BaseView {

        void loadRecordListSucess(MaintainRecordListResponseBean.DataBean data);

        void loadRecordListFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {

        void getMaintainRecordList(String vin,String pageNum,String pageSize);
    }
}
