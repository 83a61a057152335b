package com.obnonex.profile.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.welreria.mgbase.util.RxUtils;

class ProfileCertificationManagementPresenterImpl$2 extends RxUtils.SimpleMaybeObserver<BaseResponseBean> {
    final ProfileCertificationManagementPresenterImpl this$0;

    ProfileCertificationManagementPresenterImpl$2(ProfileCertificationManagementPresenterImpl profileCertificationManagementPresenterImpl) {
        this.this$0 = profileCertificationManagementPresenterImpl;
    }

    public void onSuccess(BaseResponseBean baseResponseBean) {
        Log.d(ProfileCertificationManagementPresenterImpl.TAG, "onSuccess: " + baseResponseBean);
        if (baseResponseBean.getData() != null) {
            QueryWeakAndStrongCarListResponseBean.DataBean data = GsonUtils.fromJson(baseResponseBean.getData().toString(), QueryWeakAndStrongCarListResponseBean.DataBean.class);
            // Success requires rtnCode 200 inside the data payload. Any other code, or missing
            // data, is reported through setDefaultCarOwnerFailed.
            if (data != null && data.getRtnCode() == 200) {
                // The view gets a fixed success message, not text from the server.
                ProfileCertificationManagementPresenterImpl.access$000(this$0).setDefaultCarOwnerSuccess("设置成功");
                return;
            }
        }
        ProfileCertificationManagementPresenterImpl.access$000(this$0).setDefaultCarOwnerFailed("设置失败");
    }
}
