/*
 * Handles the car-list response for ProfileCertificationManagementPresenterImpl: the response data
 * is turned into text with toString, parsed by Gson into the car-list bean, and its content list
 * is handed to the presenter's view.
 */
package com.obnonex.profile.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.welreria.mgbase.util.RxUtils;

/**
 * Only onSuccess is defined here, so errors and empty completions fall to SimpleMaybeObserver's
 * own handling.
 */
class CertificationCarListObserver extends RxUtils.SimpleMaybeObserver<BaseResponseBean> {
    final ProfileCertificationManagementPresenterImpl presenter;

    CertificationCarListObserver(ProfileCertificationManagementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(BaseResponseBean baseResponseBean) {
        Log.d(ProfileCertificationManagementPresenterImpl.TAG, "onSuccess: " + baseResponseBean.getData());
        if (baseResponseBean.getData() != null) {
            QueryWeakAndStrongCarListResponseBean.DataBean data = GsonUtils.fromJson(baseResponseBean.getData().toString(), QueryWeakAndStrongCarListResponseBean.DataBean.class);
            // A null car list produces no callback at all, neither success nor failure.
            if (data != null && data.getContent() != null) {
                // viewOf looks up the view from the presenter when the result is delivered, not
                // when the observer is built.
                ProfileCertificationManagementPresenterImpl.viewOf(presenter).getCarListSuccess(data.getContent());
            }
        }
    }
}
