/*
 * Declares one request with no arguments; the View has one callback for a
 * MaintainDrivingLicenseResponseBean and one for an error message string.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface DrivingLicenseContract {

    interface View  extends BaseView {
        void drivingLincenseError(String errorMsg);

        void drivingLincenseSuccess(MaintainDrivingLicenseResponseBean responseBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getDrivingLicense();
    }
}
