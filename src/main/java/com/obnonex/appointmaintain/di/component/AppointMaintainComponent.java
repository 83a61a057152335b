/*
 * Declares the Dagger component for the appointment-maintenance screens: each inject overload
 * fills the @Inject fields of one activity or fragment type. Bindings come from
 * AppointMaintainModule and from what the ActivityComponent dependency exposes, and anything
 * scoped with BusinessScope lives as long as one built component instance. A screen builds it
 * through the generated DaggerAppointMaintainComponent builder, passing an ActivityComponent and a
 * module instance, then calls inject on itself, as MaintainAllCarsFragment.injectComponent does.
 */
package com.obnonex.appointmaintain.di.component;

import com.obnonex.appointmaintain.activity.AuthenticationAgreementActivity;
import com.obnonex.appointmaintain.activity.DrivingLicenseMatchActivity;
import com.obnonex.appointmaintain.activity.MaintainAppointmentDetailActivity;
import com.obnonex.appointmaintain.activity.MaintainAttorneyFormActivity;
import com.obnonex.appointmaintain.activity.MaintainBenefitsFreeCardActivity;
import com.obnonex.appointmaintain.activity.MaintainDealerActivity;
import com.obnonex.appointmaintain.activity.MaintainDetailActivity;
import com.obnonex.appointmaintain.activity.MaintainEvaluteDetailActivity;
import com.obnonex.appointmaintain.activity.MaintainMainActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderEvaluteActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderSubmitActivity;
import com.obnonex.appointmaintain.activity.MaintainRecordActivity;
import com.obnonex.appointmaintain.activity.MaintainRecordEditActivity;
import com.obnonex.appointmaintain.activity.MaintainServiceAgreementActivity;
import com.obnonex.appointmaintain.activity.MaintainToShopActivity;
import com.obnonex.appointmaintain.activity.UploadDrivingLicenseActivity;
import com.obnonex.appointmaintain.activity.ViewServiceBenefitsActivity;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.fragment.MaintainAllCarsFragment;
import com.obnonex.appointmaintain.fragment.MaintainDealerFilterCityFragment;
import com.obnonex.appointmaintain.fragment.MaintainNoAllCarsFragment;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;

import dagger.Component;

/**
 * @description:  服务预约模块注入器
 *            针对本业务模块范围，可以创建全新的AppointMaintainComponent的具体实现，
 *            作为公共可用的ActivityComponent的补充。
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class, modules = AppointMaintainModule.class)
public interface AppointMaintainComponent {
    /**
     * Dagger generates members injection from the declared parameter type, so a new screen needs
     * its own overload here, and a subclass passed to an existing overload gets only the fields of
     * the declared type.
     */
    void inject(MaintainDealerActivity mMaintainDealerActivity);
    /**
     * Fragments go through the same component; MaintainAllCarsFragment builds a fresh instance
     * each time it injects, so its BusinessScope bindings are not shared with any other built
     * instance.
     */
    void inject(MaintainAllCarsFragment mMaintainAllCarsFragment);
    void inject(MaintainOrderConfirmActivity mMaintainOrderConfirmActivity);
    void inject(MaintainNoAllCarsFragment mMaintainNoAllCarsFragment);
    void inject(MaintainToShopActivity mMaintainToShopActivity);
    void inject(AuthenticationAgreementActivity mAuthenticationAgreementActivity);
    void inject(MaintainOrderSubmitActivity mMaintainActivity);
    void inject(MaintainBenefitsFreeCardActivity mMaintainBenefitsFreeCardActivity);
    void inject(UploadDrivingLicenseActivity mUploadDrivingLicenseActivity);
    void inject(DrivingLicenseMatchActivity mDrivingLicenseMatchActivity);
    void inject(MaintainRecordActivity mMaintainRecordActivity);
    void inject(MaintainAttorneyFormActivity mMaintainAttorneyFormActivity);
    void inject(MaintainDealerFilterCityFragment mMaintainDealerFilterCityFragment);
    void inject(MaintainRecordEditActivity mMaintainRecordEditActivity);
    void inject(MaintainMainActivity mMaintainMainActivity);
    /**
     * MaintainAppointmentDetailActivity and MaintainDetailActivity are separate types, so each
     * needs its own overload for its fields to be filled.
     */
    void inject(MaintainAppointmentDetailActivity mMaintainDetailActivity);
    void inject(MaintainDetailActivity detailActivity);
    void inject(MaintainServiceAgreementActivity mMaintainServiceAgreementActivity);
    void inject(MaintainOrderEvaluteActivity mMaintainOrderEvaluteActivity);
    void inject(MaintainEvaluteDetailActivity mMaintainEvaluteDetailActivity);
    void inject(ViewServiceBenefitsActivity mViewServiceBenefitsActivity);

}
