package com.obnonex.profile.mvp.presenter;

import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileCertificationManagementContract;
import com.welreria.mgbase.util.RxUtils;

/**
 * 车主认证管理：车辆列表与设置默认车主。结果由 ProfileCertificationManagementPresenterImpl$1 / $2 处理
 * （独立文件，所以这里不写匿名内部类）。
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

    static ProfileCertificationManagementContract.ProfileCertificationManagementView access$000(ProfileCertificationManagementPresenterImpl presenter) {
        return presenter.mView;
    }

    @Override
    public void getCarList(String param) {
        mDataManager.getCarLiat(param)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new ProfileCertificationManagementPresenterImpl$1(this));
    }

    @Override
    public void setDefaultCarOwner(String param) {
        mDataManager.setDefaultCarOwner(param)
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new ProfileCertificationManagementPresenterImpl$2(this));
    }
}
