/*
 * Fetches the user's bound vehicles and one vehicle's mileage for the maintenance appointment
 * screen and passes each result or error message to the view. Both requests use the user token
 * from the login service. getVinList keeps the bound vehicle list in bindDtos after a successful
 * response, and getVehicleStatus reads the odometer from the latest vehicle status. destroy clears
 * the view reference, and every callback that touches the view returns early once it is null.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.AppointMaintainContract;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public class MaintainMainPresenter implements AppointMaintainContract.Presenter {
  AppointMaintainContract.View mView;
  /**
   * Null until the first successful getVinList, and a later failure leaves the previous list in
   * place.
   */
  ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> bindDtos;
  private MaintainDataManager mDataManager;
  private LoginService mLoginService;
  private RxAppCompatActivity mActivity;

  public MaintainMainPresenter(
      MaintainDataManager dataManager,
      AppointMaintainContract.View view,
      RxAppCompatActivity activity,
      LoginService loginService) {

    mView = view;
    mLoginService = loginService;
    mDataManager = dataManager;
    mActivity = activity;
  }

  @Override
  public void destroy() {
    mView = null;
  }

  @Override
  public void getVinList() {
    // No request is made once the view has been destroyed.
    if (mView == null) {
      return;
    }
    mDataManager.fetchVinList(mLoginService.getUserToken())
        .compose(RxUtils.applySchedulers(mView, false))
        .flatMap(new BaseResponseFun<AllCarListResponseBean>())
        .subscribe(new DisposableObserver<AllCarListResponseBean>() {

          @Override
          public void onNext(AllCarListResponseBean carListResponseBean) {
            if (mView == null) {
              return;
            }
            // Each level of the response is checked in turn; if any level is missing, the view
            // gets the error "数据为空" (data is empty) instead of a list.
            if (carListResponseBean != null
                && carListResponseBean.getData() != null
                && carListResponseBean.getData().getData() != null
                && carListResponseBean.getData().getData().getBindDtos() != null) {
              bindDtos = carListResponseBean.getData().getData().getBindDtos();
              mView.loadVinListSucess(bindDtos);
            } else {
              mView.loadVinError("数据为空");
            }
          }

          @Override
          public void onError(Throwable e) {
            if (mView == null) {
              return;
            }
            mView.loadVinError(e.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  @Override
  public void getVehicleStatus(final String vin) {
    if (mView == null) {
      return;
    }
    mDataManager.getVehicleStatus(mLoginService.getUserToken(), vin)
        .compose(RxUtils.applySchedulers(mView))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onVehicleStatusLoaded, this::onVehicleStatusError);
  }

  private void onVehicleStatusLoaded(
      CarLastStatusResponseBean carLastStatusResponseBean)
      throws Throwable {
    if (mView == null) {
      return;
    }
    // Example: a status with no data, no vehicle value, or an empty odometer reports "0" to the
    // view rather than an empty string.
    String odometer = "";
    if (carLastStatusResponseBean.getData() != null
        && carLastStatusResponseBean.getData().getVehicle_value() != null) {
      odometer = carLastStatusResponseBean.getData().getVehicle_value().getOdometer();
    }
    if (TextUtils.isEmpty(odometer)) {
      odometer = "0";
    }
    mView.loadMileageSucess(odometer);
  }

  private void onVehicleStatusError(Throwable throwable)
      throws Throwable {
    if (mView == null) {
      return;
    }
    // The message passed on may be null.
    mView.loadMileageFaile(throwable.getMessage());
  }
}
