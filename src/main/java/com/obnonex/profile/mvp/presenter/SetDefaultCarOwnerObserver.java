/*
 * Interprets the set-default-car response for ProfileCertificationManagementPresenterImpl, parsing
 * the response data into the car-list bean and reporting to the presenter's view with a fixed
 * success or failure message.
 */
package com.obnonex.profile.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.welreria.mgbase.util.RxUtils;

class SetDefaultCarOwnerObserver extends RxUtils.SimpleMaybeObserver<BaseResponseBean> {
    final ProfileCertificationManagementPresenterImpl presenter;

    SetDefaultCarOwnerObserver(ProfileCertificationManagementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(BaseResponseBean baseResponseBean) {
        // Logs the whole response object, unlike CertificationCarListObserver, which logs only its
        // data.
        Log.d(ProfileCertificationManagementPresenterImpl.TAG, "onSuccess: " + baseResponseBean);
        if (baseResponseBean.getData() != null) {
            QueryWeakAndStrongCarListResponseBean.DataBean data = GsonUtils.fromJson(baseResponseBean.getData().toString(), QueryWeakAndStrongCarListResponseBean.DataBean.class);
            // Success requires rtnCode 200 inside the data payload. Any other code, or missing
            // data, is reported through setDefaultCarOwnerFailed.
            if (data != null && data.getRtnCode() == 200) {
                ProfileCertificationManagementPresenterImpl.viewOf(presenter).setDefaultCarOwnerSuccess("设置成功");
                return;
            }
        }
        // Because the success branch returns early, each onSuccess delivers exactly one of the two
        // view callbacks.
        ProfileCertificationManagementPresenterImpl.viewOf(presenter).setDefaultCarOwnerFailed("设置失败");
    }
}
