/*
 * Declares a lookup keyed by a phone number string; the View has callbacks for a list of
 * AttorneyFormEntity items or a failure message.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.appointmaintain.entiy.AttorneyFormEntity;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainAttorneyFormContract {

    interface View  extends BaseView {
       void onAttorneyFormSuccess(List<AttorneyFormEntity> attorneyForms);
       void onRequestFail(String message);

    }
    interface Presenter extends BasePresenter<View>{
        void getAttorneyFormDetail(String phoneNum);

    }
}
