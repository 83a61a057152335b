/*
 * Declares driving license handling: picture compression through luBan, upload with a Context and
 * File, and matching either by name, number and online URL or by a request bean.
 * UploadDrivingLicenseView extends ModifyDrivingLicenseView, so it has the match callback plus
 * luBanSucceed, which receives a path.
 */
package com.obnonex.appointmaintain.mvp.contract;

import android.content.Context;

import com.obnonex.bean.remoterequest.service.UploadDrivingLicenseRequestBean;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseAuthResponseBeans;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.io.File;

public interface UploadDrivingLicenseContract {

    interface UploadDrivingLicenseView extends ModifyDrivingLicenseView {

        void luBanSucceed(String path);
    }

    interface ModifyDrivingLicenseView extends BaseView {

        void matchDrivingLicenseSucess(MaintainDrivingLicenseAuthResponseBeans.DataBean.DataBeans drivingLicense);
    }

    /**
     * The presenter is typed to UploadDrivingLicenseView, so a view that implements only
     * ModifyDrivingLicenseView cannot be attached to it.
     */
    interface UploadDrivingLicensePresenter extends BasePresenter<UploadDrivingLicenseView> {

        void uploadDrivingLicense2Oss(Context context, File file);


        /**
         * 压缩图片
         */
        void luBan(Context context, String imgPath, String name);

        /**
         * 匹配驾驶证
         */
        void matchDrivingLicense(String licenseName, String licenseNumber, String onlineUrl);

        void matchDrivingLicenses(UploadDrivingLicenseRequestBean requestBean);
    }

}
