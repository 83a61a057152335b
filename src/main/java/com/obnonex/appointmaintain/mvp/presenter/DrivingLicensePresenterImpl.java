/*
 * Fetches the signed-in user's driving-license data with their login token, hands it to the view,
 * and records a connect-state tracking event for each outcome. getDrivingLicense builds one
 * request chain. It passes the data manager's observable through RxUtils.applySchedulers with the
 * view, subscribes on io and delivers on the main thread. The AppDisposable callbacks then route
 * the result to the view and to AppBuriedPointManager. destroy clears the view reference that
 * those callbacks read when they fire.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.DrivingLicenseContract;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseResponseBean;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @description: 行驶证
 **/
public class DrivingLicensePresenterImpl implements DrivingLicenseContract.Presenter {
    /**
     * View that receives results; it is set by the constructor and cleared by destroy.
     */
    DrivingLicenseContract.View mView;

    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public DrivingLicensePresenterImpl(MaintainDataManager dataManager, DrivingLicenseContract.View view, LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = dataManager;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void getDrivingLicense() {
        // The token is read from LoginService each time the method runs, so every request uses the
        // current login.
        mDataManager.getDrivingLicense(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppDisposable<MaintainDrivingLicenseResponseBean>() {
                    @Override
                    public void onSuccess(MaintainDrivingLicenseResponseBean response) {
                        try {
                            // The success event is sent before the data check, so a response with
                            // no data is still recorded as a successful connect.
                            AppBuriedPointManager.buried(EventType.PAGE_EVENT, AppBuriedPointEventField.DRIVER_FOLDER, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE, ElementForm.TEXT, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE_SUCCESS, "", "");
                            // Only a non-null response with non-null data counts as success;
                            // anything else gives the view an error with an empty message.
                            if (response != null && response.getData() != null) {
                                mView.drivingLincenseSuccess(response);
                            } else {
                                mView.drivingLincenseError("");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        // The failure event joins code and message with a comma; for example, code
                        // 500 with message "timeout" records "500,timeout".
                        AppBuriedPointManager.buried(EventType.PAGE_EVENT, AppBuriedPointEventField.DRIVER_FOLDER, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE, ElementForm.TEXT, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE_FAIL, String.valueOf(e.getCode()) + "," + e.getMessage(), "");
                        mView.drivingLincenseError(e.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handling runs first, then a failure event carrying only
                        // the throwable's message; this path does not call the view.
                        super.onError(e);
                        AppBuriedPointManager.buried(EventType.PAGE_EVENT, AppBuriedPointEventField.DRIVER_FOLDER, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE, ElementForm.TEXT, AppBuriedPointEventType.DRIVER_FOLDER_CONNECT_STATE_FAIL, e.getMessage(), "");
                    }
                });
    }
}
