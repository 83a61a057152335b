/*
 * Drives the service main page: it sends requests through ServiceDataManager, moves their results
 * between the Rx io and main threads, and hands them to ServiceMainContract.View, opens dialogs,
 * or routes to other pages. Several entry points end in the same step: a lookup yields a status
 * string that handleElectricModelData or handleAppointMatain maps to a router path or to the
 * car-owner dialog. That dialog is built once in the constructor and shared by checkVehicles,
 * handleAppointMatain and destroy. destroy clears the dialogs and mView, so each callback that
 * updates the page checks mView for null first.
 */
package com.obnonex.service.mvp.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.bean.remoterequest.serviceshop.SearchBranchInfoListRequestBean;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.bean.remoteresponse.supervip.SupPkgQueryResponseBean;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.cache.transformer.service.SupPkgQueryCacheTransformer;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.service.R;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.constant.ServiceConstant;
import com.obnonex.service.entity.request.SaveDelRequestBean;
import com.obnonex.service.mvp.contract.ServiceMainContract;
import com.obnonex.service.widget.ServiceHelpBottomDialog;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.loading.Loading;
import com.welreria.mgbase.manager.AmapTTSController;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.MapCorrelationUtils;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.StringUtils;
import com.welreria.mgbase.widget.NaviChoiceDialog;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceMainPresenter implements ServiceMainContract.Presenter {

    /**
     * Set by the constructor and cleared by destroy; each callback below that updates the page
     * checks it for null first.
     */
    ServiceMainContract.View mView;
    /**
     * Package-visible so ServiceHelpOptionList can read string resources from it; also used to
     * start activities and to build dialogs.
     */
    RxAppCompatActivity mActivity;
    private ServiceDataManager mDataManager;
    private LoginService mLoginService;
    private CarService mCarService;

    private AmapTTSController mAMapTTSController;
    private NaviChoiceDialog mNaviChoiceDialog;
    private ServiceHelpBottomDialog mHelpDialog;
    /**
     * Car-owner dialog built once in the constructor, shown by checkVehicles when no car is bound
     * and by handleAppointMatain for status "0"; both check it for null because destroy clears it.
     */
    SaicSimpleDialog mVehicleDialog;

    public ServiceMainPresenter(ServiceDataManager dataManager, ServiceMainContract.View view, RxAppCompatActivity activity, LoginService loginService,
                                CarService carService) {
        this.mView = view;
        this.mDataManager = dataManager;
        this.mActivity = activity;
        this.mLoginService = loginService;
        this.mCarService = carService;

        // The R.id.user button leads to the car binding web page through the bridge page, while
        // R.id.i_knew only closes the dialog.
        mVehicleDialog = new SaicSimpleDialog(mActivity, R.layout.service_dialog_car_owner, R.style.ContractFileDialogStyle, Gravity.CENTER);
        mVehicleDialog.addClickListener(R.id.user, (dialog, view1) -> {
            // Closed before routing so the dialog is not left open behind the bridge page.
            mVehicleDialog.dismiss();
            Bundle bundle = new Bundle();
            // The bridge page receives its flags and the URL to load through these bundle keys.
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", "https://h5.vendor.example/wfs/bindingcar/#/");
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });
        mVehicleDialog.addClickListener(R.id.i_knew, (dialog, view1) -> mVehicleDialog.dismiss());
    }


    @Override
    public void supPkgQuery() {
        // The request carries the user id and nickname; the cache transformer is given a mapper
        // that yields an empty list plus the banner, icon and guide placeholder constants, and
        // applySchedulers sets the threads.
        mDataManager.supPkgQuery(
                mLoginService.getUserId(), mLoginService.getNickname())
                .compose(SupPkgQueryCacheTransformer.observableTransformer(
                        res -> new ArrayList<>(),
                        ServiceConstant.SERVICE_BANNER_IMAGE_PLACEHOLDER,
                        ServiceConstant.SERVICE_ICON_RES, ServiceConstant.SERVICE_GUIDE_IMAGE_PLACEHOLDER))
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object result) {
                        // 服务包到达后交给页面展示
                        if (mView != null && result instanceof SupPkgQueryResponseBean && ((SupPkgQueryResponseBean) result).getData() != null) {
                            mView.showSupPkgQuery(((SupPkgQueryResponseBean) result).getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed query only tells the view the refresh is complete; no error is
                        // shown.
                        if (mView != null) {
                            mView.showRefreshComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showHelpDialog() {
        // The labels are rebuilt on each call, so the hot line label reads the phone number from
        // StringUtils again every time.
        ServiceHelpOptionList options = new ServiceHelpOptionList(this);
        // Each call replaces the previous dialog reference; the field is kept so destroy can
        // dismiss it.
        mHelpDialog = new ServiceHelpBottomDialog(mActivity, options,
                (parent, view1, position, id) -> {
                    // the second option is the hot line entry
                    if (position == 1) {
                        callPhone(StringUtils.getCallPresalesAftersalesPhone());
                    }
                });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    final void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // For example, phone "12345" becomes the URI tel:12345.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mActivity.startActivity(intent);
    }

    /**
     * Returns city unchanged unless it occurs within the municipality resource string, in which
     * case it is formatted into the suffix resource. Its only caller passes a city already checked
     * to be non-empty.
     */
    private static String filterCityName(Context context, String city) {
        if (context.getString(R.string.service_municipality).contains(city)) {
            return String.format(context.getString(R.string.service_municipality_suffix), city);
        }
        return city;
    }

    @Override
    public boolean isLogin() {
        return mLoginService.isLogin();
    }

    @Override
    public String getUserId() {
        return mLoginService.getUserId();
    }

    @Override
    public void checkVehicles(String iconUrl) {
        if (mActivity != null) {
            Loading.show(mActivity);
        }
        if (mCarService == null) {
            return;
        }
        // The success branch decides on mCarService.hasBindCarList() rather than on the returned
        // bean.
        mCarService.findBoundVinList(new CarService.OnBoundVinListCallback() {
            @Override
            public void onSuccess(FindBoundVinListResponseBean bean) {
                // A bound car and a lookup error both continue to handleElectricModelData.
                // Only no bound car shows the binding dialog.
                if (mCarService.hasBindCarList()) {
                    Loading.stop(mActivity);
                    // iconUrl passes through unchanged: "1" opens the repair main page, "-1" the
                    // repair poster page, and any other value does nothing.
                    handleElectricModelData(iconUrl);
                } else {
                    Loading.stop(mActivity);
                    // The dialog is null after destroy, and then nothing is shown.
                    if (mVehicleDialog != null) {
                        mVehicleDialog.show();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Loading.stop(mActivity);
                handleElectricModelData(iconUrl);
            }
        });
    }

    /**
     * Same outcome as checkVehicles, but the server decides: the emitted value, turned into a
     * String, picks the repair page in handleElectricModelData.
     */
    @Override
    public void isWeakBindingCar(String iconUrl) {
        if (mActivity != null) {
            Loading.show(mActivity);
        }
        mDataManager.isWeakBindingCar(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .flatMap(new BaseResponseFun<>()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object result) {
                Loading.stop(mActivity);
                // For example, a result of -1 becomes "-1" and opens the repair poster page; a
                // value with no matching case only stops the loading indicator.
                handleElectricModelData(String.valueOf(result));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the loading indicator stops and nothing else happens: no message and
                // no navigation.
                Loading.stop(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks the server for the maintenance booking status and, once loading stops, hands its String
     * form to handleAppointMatain.
     */
    @Override
    public void isAppointMatain() {
        if (mActivity != null) {
            Loading.show(mActivity);
        }
        mDataManager.isAppointMaintain(mLoginService.getUserToken())
                .compose(RxUtils.applySchedulers())
                .flatMap(new BaseResponseFun<>()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object result) {
                Loading.stop(mActivity);
                handleAppointMatain(String.valueOf(result));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // As in isWeakBindingCar, an error only stops the loading indicator.
                Loading.stop(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * With no navigation app installed, navigation starts inside the app through the AMap TTS
     * controller; otherwise the user picks an app from NaviChoiceDialog.
     */
    @Override
    public void toNavigation(String address, double lontitude, double latitude) {
        //list为以安装app的集合
        ArrayList<String> list = MapCorrelationUtils.getNaviAppList(mActivity);
        if (list.size() == 0) {
            // The controller is created from the application context and initialised only on first
            // use, then reused by later calls.
            if (mAMapTTSController == null) {
                mAMapTTSController = AmapTTSController.getInstance(BaseApplication.getApp());
                mAMapTTSController.init();
            }
            // LatLng takes latitude first, while this method receives longitude first, so the
            // arguments are swapped here.
            MapCorrelationUtils.startNavi(mAMapTTSController, address, new LatLng(latitude, lontitude));
        } else {
            if (mNaviChoiceDialog == null) {
                mNaviChoiceDialog = new NaviChoiceDialog(mActivity);
            }
            // The dialog also gets latitude before longitude, as strings; for example 31.5 becomes
            // "31.5".
            mNaviChoiceDialog.showDialog(list, String.valueOf(latitude), String.valueOf(lontitude), address, false);
        }
    }

    /**
     * Fire-and-forget: authToken goes into token, appId into content and loginAccount into
     * brandCode, and both the result and any error are ignored.
     */
    @Override
    public void saveDelUser(String authToken, String appId, String loginAccount) {
        SaveDelRequestBean saveDelRequestBean = new SaveDelRequestBean();
        saveDelRequestBean.setToken(authToken);
        saveDelRequestBean.setContent(appId);
        saveDelRequestBean.setBrandCode(loginAccount);
        mDataManager.saveDelUser(GsonUtils.toJson(saveDelRequestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object result) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void searchBranchInfoList(int sort, int isAsc) {
        SearchBranchInfoListRequestBean searchBranceBean = new SearchBranchInfoListRequestBean();
        searchBranceBean.setSort(sort);
        searchBranceBean.setIsAsc(isAsc);
        // The service type is fixed to "2" for every search.
        searchBranceBean.setServiceType("2");
        Observable searchObservable;
        // Coordinates are sent only when location permission is granted and GPS is on; otherwise
        // the search uses the default city and no coordinates.
        if (PermissionsUtil.hasPermission(mActivity, ServiceDataManager.LOCATION_PERMISSIONS)
                && PermissionsUtil.isGPSEnabled(mActivity)) {
            // With location available, the fix fills the request through applyLocation, and the
            // search then runs on an io thread.
            searchObservable = mDataManager.requestLocation(mActivity)
                    .map(latLng -> applyLocation(searchBranceBean, latLng))
                    .observeOn(Schedulers.io())
                    .flatMap(requestBean -> searchBranches(searchBranceBean, requestBean));
        } else {
            searchBranceBean.setCity(mActivity.getString(R.string.service_default_city));
            searchObservable = mDataManager.searchBranchInfoList(searchBranceBean)
                    .subscribeOn(Schedulers.io());
        }

        // Both branches are brought back to the main thread before any view call.
        searchObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object result) {
                        // 最近的网点是列表的第一个；没有网点时按失败处理
                        SearchBranchInfoListResponseBean response = (SearchBranchInfoListResponseBean) result;
                        if (mView == null) {
                            return;
                        }
                        // Null data, a null list and an empty list all count as failure, so each
                        // result leads to exactly one of the two view callbacks.
                        if (response.getData() != null && response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                            mView.loadBranchInfoList(response.getData().getList().get(0));
                        } else {
                            mView.showBranchInfoListError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView != null) {
                            mView.showBranchInfoListError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The city comes from the last saved "location_city_key" preference, not from latLng; with
     * nothing saved the default city resource is used. Only latitude and longitude come from the
     * fix.
     */
    public SearchBranchInfoListRequestBean applyLocation(SearchBranchInfoListRequestBean requestBean, LatLng latLng) throws Throwable {
        String lastLocationCity = mDataManager.getSafeSharePreferenceHelper().getString("location_city_key");
        if (TextUtils.isEmpty(lastLocationCity)) {
            requestBean.setCity(mActivity.getString(R.string.service_default_city));
        } else {
            requestBean.setCity(filterCityName(mActivity, lastLocationCity));
        }
        // Coordinates are sent as decimal strings; for example latitude 31.23 becomes "31.23".
        requestBean.setLat(String.valueOf(latLng.latitude));
        requestBean.setLng(String.valueOf(latLng.longitude));
        // The argument itself is changed and returned, not a copy; the throws Throwable clause
        // matches the Rx map function it serves.
        return requestBean;
    }

    /**
     * The second parameter is ignored; only requestBean is sent.
     */
    public ObservableSource searchBranches(SearchBranchInfoListRequestBean requestBean, SearchBranchInfoListRequestBean paramRequestBean) throws Throwable {
        return mDataManager.searchBranchInfoList(requestBean);
    }

    /**
     * Returns null, not an empty list, when list is null or empty. An element whose mapping throws
     * is skipped after its stack trace is printed, so with three elements where the second throws,
     * the result holds two strings.
     */
    @Override
    public <T> List<String> transformToList(List<T> list, Function<T, String> function) {
        List<String> tmpList = null;
        if (list != null && list.size() > 0) {
            tmpList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    tmpList.add(function.apply(list.get(i)));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return tmpList;
    }

    @Override
    public void onSubscribe(ServiceMainContract.View view) {
        // Only defers to the interface's default onSubscribe.
        ServiceMainContract.Presenter.super.onSubscribe(view);
    }

    @Override
    public void setupBoundCarStatus() {

    }

    /**
     * Each held dialog is dismissed if showing and its reference dropped; mView is cleared last so
     * later network callbacks stop updating the page.
     */
    @Override
    public void destroy() {
        if (mHelpDialog != null) {
            if (mHelpDialog.isShowing()) {
                mHelpDialog.dismiss();
            }
            mHelpDialog = null;
        }
        if (mVehicleDialog != null) {
            if (mVehicleDialog.isShowing()) {
                mVehicleDialog.dismiss();
            }
            mVehicleDialog = null;
        }
        if (mNaviChoiceDialog != null) {
            if (mNaviChoiceDialog.isShowing()) {
                mNaviChoiceDialog.dismiss();
            }
            mNaviChoiceDialog = null;
        }
        mView = null;
    }

    /**
     * iconUrl must not be null, since a switch on a null String throws NullPointerException;
     * values other than "1" and "-1" are ignored.
     */
    final void handleElectricModelData(String iconUrl) {
        switch (iconUrl) {
            case "1":
                RouterManager.navigation("/mgRepair/RepairMainPage");
                break;
            case "-1":
                RouterManager.navigation("/mgRepair/RepairPosterPage");
                break;
            default:
                break;
        }
    }

    final void handleAppointMatain(String iconUrl) {
        switch (iconUrl) {
            // Status "0" shows the car-owner dialog with the maintenance tip instead of opening a
            // page.
            case "0": {
                if (mVehicleDialog == null) {
                    break;
                }
                String content = mActivity.getResources().getString(R.string.service_maintian_car_owner_tip_content_bold);
                ((TextView) mVehicleDialog.getView().findViewById(R.id.tip_content)).setText(Html.fromHtml(content));
                mVehicleDialog.show();
                VdsAgent.showDialog((Dialog) mVehicleDialog);
                break;
            }
            // "1" and "2" both open the maintenance main page; any other status does nothing.
            case "2":
            case "1":
                RouterManager.navigation("/mgMaintainn/MaintainMainPage");
                break;
            default:
                break;
        }
    }

}
