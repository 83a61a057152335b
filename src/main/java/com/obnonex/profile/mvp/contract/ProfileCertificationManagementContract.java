/*
 * Pairs view callbacks with presenter requests for listing the user's vehicles and setting a
 * default one, each request answered by a success or a failure callback.
 */
package com.obnonex.profile.mvp.contract;

import com.obnonex.bean.remoteresponse.mine.QueryWeakAndStrongCarListResponseBean;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

/**
 * @Desc 我的资质管理-契约类
 */
public interface ProfileCertificationManagementContract {

    public interface ProfileCertificationManagementView extends BaseView {
        void getCarListFailed(String message);

        void getCarListSuccess(List<QueryWeakAndStrongCarListResponseBean.DataBean.ContentBean> carList);

        void setDefaultCarOwnerFailed(String message);

        void setDefaultCarOwnerSuccess(String message);
    }

    /**
     * Does not extend BasePresenter, so implementers need no destroy or onSubscribe.
     */
    public interface ProfileCertificationManagementPresenter{
        void getCarList(String param);

        void setDefaultCarOwner(String param);
    }
}
