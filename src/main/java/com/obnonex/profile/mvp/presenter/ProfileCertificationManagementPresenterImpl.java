package com.obnonex.profile.mvp.presenter;

import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileCertificationManagementContract;
import com.welreria.mgbase.util.RxUtils;

/**
 * 车主认证管理：车辆列表与设置默认车主。结果由 CertificationCarListObserver / SetDefaultCarOwnerObserver 处理。
 */
public class ProfileCertificationManagementPresenterImpl implements ProfileCertificationManagementContract.ProfileCertificationManagementPresenter {
    static final String TAG = "CertificationPresenter";

    private ProfileCertificationManagementContract.ProfileCertificationManagementView mView;
    private final ProfileDataManager mDataManager;

    public ProfileCertificationManagementPresenterImpl(ProfileDataManager dataManager,
                                                       ProfileCertificationManagementContract.ProfileCertificationManagementView view) {
        mDataManager = dataManager;
        mView = view;
    }

    static ProfileCertificationManagementContract.ProfileCertificationManagementView viewOf(ProfileCertificationManagementPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public void getCarList(String param) {
        mDataManager.getCarLiat(param)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new CertificationCarListObserver(this));
    }

    @Override
    public void setDefaultCarOwner(String param) {
        mDataManager.setDefaultCarOwner(param)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new SetDefaultCarOwnerObserver(this));
    }
}
