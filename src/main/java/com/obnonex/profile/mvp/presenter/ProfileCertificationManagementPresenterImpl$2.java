package com.obnonex.profile.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.welreria.mgbase.util.RxUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F9ccb7c5c;

class ProfileCertificationManagementPresenterImpl$2 extends RxUtils.SimpleMaybeObserver<BaseResponseBean> {
    final ProfileCertificationManagementPresenterImpl this$0;

    ProfileCertificationManagementPresenterImpl$2(ProfileCertificationManagementPresenterImpl profileCertificationManagementPresenterImpl) {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        this.this$0 = profileCertificationManagementPresenterImpl;
    }

    public void onSuccess(BaseResponseBean baseResponseBean) {
        if (this == null) {
            F9ccb7c5c.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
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
