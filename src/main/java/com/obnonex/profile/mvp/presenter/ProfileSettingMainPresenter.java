/*
 * Drives the profile settings screen: each action on the view calls one method here, which reads
 * session data from the login service, measures or clears the app cache, opens dialogs on the
 * activity, or routes to another page by path. Logout runs through the data manager as a request
 * bound to the activity lifecycle. On success it clears the session, posts an event and closes the
 * activity. Many actions also send a click tracking event with a label. After destroy the view
 * reference is null, so updateView and the clear-cache dialog check it before updating it.
 */
package com.obnonex.profile.mvp.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.lib.util.DataCleanManager;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.StringUtils;
import com.obnonex.profile.R;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileSettingMainContract;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.MgBottomDialog;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableMaybeObserver;

public class ProfileSettingMainPresenter implements ProfileSettingMainContract.Presenter {

    final LoginService mLoginService;
    final CarService mCarService;
    /**
     * Activity used for dialogs, strings, cache access and the market intent; its lifecycle also
     * bounds the logout request.
     */
    RxAppCompatActivity mActivity;
    private ProfileDataManager mDataManager;
    /**
     * Set to null by destroy; updateView and the clear-cache dialog check it before use.
     */
    private ProfileSettingMainContract.View mView;

    public ProfileSettingMainPresenter(ProfileDataManager mDataManager, ProfileSettingMainContract.View view, RxAppCompatActivity activity, LoginService service, CarService carService) {
        this.mDataManager = mDataManager;
        this.mView = view;
        this.mActivity = activity;
        mLoginService = service;
        mCarService = carService;
    }


    @Override
    public void getTaoBaoInfo() {
        // The bound flag comes from the same account value: a null or empty account reports
        // unbound, and any other string reports bound.
        mView.updateTaoBaoStatus(mLoginService.getTaoBaoAccount(), !TextUtils.isEmpty(mLoginService.getTaoBaoAccount()));
    }

    @Override
    public void updateView() {
        // Defaults sent when no token is stored: an empty number, logged-out status and a 0.0KB
        // cache label.
        String userMobile = "";
        boolean hasLogin = false;
        String cacache = "0.0KB";

        // A non-empty token alone marks the user as logged in; the masked number stays empty when
        // the phone check fails.
        if (!TextUtils.isEmpty(mLoginService.getUserToken())) {
            hasLogin = true;

            String mobileStr = mLoginService.getMobile();
            if (!TextUtils.isEmpty(mobileStr)) {
                if (StringUtils.isPhoneNum(mobileStr)) {
                    // Keeps the first three characters and everything from index 7 onward, so
                    // 13812345678 becomes 138****5678.
                    String prefix = mobileStr.substring(0, 3);
                    String suffix = mobileStr.substring(7);
                    userMobile = prefix + "****" + suffix;
                }
            } else {
                // The user name is used only when the stored mobile is empty; a non-empty mobile
                // that fails the phone check leaves the number blank.
                String account = mLoginService.getUserName();
                if (StringUtils.isPhoneNum(account)) {
                    String prefix = account.substring(0, 3);
                    String suffix = account.substring(7);
                    userMobile = prefix + "****" + suffix;
                }
            }
        }

        // Version label is the app version name with a v prefix, so 2.3.1 becomes v2.3.1.
        String VServiceName = "v" + AppUtils.getAppVersionName();
        if (mView != null) {
            mView.updateLoginStatus(hasLogin, userMobile, VServiceName);
        }

        // Login status has already been pushed, so a failure while measuring the cache does not
        // affect it; any exception keeps the 0.0KB default.
        try {
            cacache = DataCleanManager.getTotalCacheSize(mActivity);
            // A 0K result is rewritten to 0.0KB, so the view gets one form for an empty cache.
            if ("0K".equalsIgnoreCase(cacache)) {
                cacache = "0.0KB";
            }
        } catch (Exception e) {
        }
        if (mView != null) {
            mView.updateCacheStatus(cacache);
        }
    }

    @Override
    public void logout() {
        // The bottom dialog has one confirm entry, so the listener ignores the position; the
        // logout request starts only when that entry is tapped.
        new MgBottomDialog.Builder(mActivity).addMenu(mActivity.getString(R.string.profile_logout_confirm))
                .setTitle(mActivity.getString(R.string.profile_logout_message))
                .setOnMenuClickListener((dialog, position) -> mDataManager.logout(mLoginService.getUserToken())
                        .compose(mActivity.bindToLifecycle())
                        .compose(RxUtils.applyMaybeSchedulers(mView, true))
                        .subscribe(new DisposableMaybeObserver<Object>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSuccess(Object response) {
                                // The local session is cleared only on a successful response. An
                                // error or an empty completion keeps the user logged in. The
                                // logout event (131072) resets the pages that show the user.
                                mLoginService.clearLoginUserInfo();
                                EventBus.getDefault().post(new MessageEvent<>(131072));
                                mActivity.finish();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }
                        })
                ).show();
        // Sent when the dialog is shown, whether or not the user goes on to confirm logout.
        gioPitnamEEvent("退出登录");
    }

    @Override
    public void goToScore() {
        // Offline devices get a toast and no store intent is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.no_net_info);
            return;
        }
        try {
            // Market URI for this app's own package; if no installed app handles it, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(R.string.no_market_to_grade);
            e.printStackTrace();
        }
    }

    @Override
    public void clearCache() {
        try {

            // The dialog appears unless the size string is "0.0KB" or "0K", as normalized in
            // updateView. An exception while measuring skips the dialog entirely.
            String cacheSize = DataCleanManager.getTotalCacheSize(mActivity);
            if (!cacheSize.equals("0.0KB") && !"0K".equalsIgnoreCase(cacheSize)) {
                new MgBottomDialog.Builder(mActivity).addMenu(mActivity.getString(R.string.profile_setting_clear_cache_confirm)).setTitle(mActivity.getString(R.string.profile_setting_clear_cache_message)).setOnMenuClickListener(((dialog, position) -> {
                            // Clearing runs inside the menu click; a true result sets the view to
                            // 0.0KB directly instead of measuring again.
                            boolean isclear = DataCleanManager.clearAllCache(mActivity);
                            if (isclear) {
                                MGToast.showShortToast(mActivity, R.string.profile_clear_cache_success);
                                if (mView != null) {
                                    mView.updateCacheStatus("0.0KB");
                                }
                                // Posted only after a successful clear, for EventBus subscribers
                                // of this code.
                                EventBus.getDefault().post(new MessageEvent<>(131075));
                            } else {
                                MGToast.showShortToast(mActivity, R.string.profile_clear_cache_fail);
                            }
                        }
                )).show();
            }
        } catch (Exception e) {
            // Reached when measuring throws, or when it returns null and equals throws; in both
            // cases no dialog is shown.
            e.printStackTrace();
        }
        // Tracked on every call, even when the cache is already empty and no dialog appears.
        gioPitnamEEvent("缓存清除");
    }

    @Override
    public void goToChangePassword() {
        // Routes to the password reset page without checking login first.
        RouterManager.navigation("/mgProfile/preResetPasswordPage");
        gioPitnamEEvent("登录密码");
    }

    @Override
    public void goToAddressManagerPage() {
        // Logged-out users are sent to the login page instead of address management.
        if (mLoginService.isLogin()) {
            RouterManager.navigation("/mgProfile/addressManagerPage");
        } else {
            RouterManager.navigation("/mgLogin/loginPage");
        }
        gioPitnamEEvent("地址管理");
    }

    @Override
    public void goToChangePinCode() {
        if (mLoginService.isLogin()) {
            // 判断是否允许申请安全码
            CarService carService = ARouter.getInstance()
                    .navigation(CarService.class);
            CarListInfoResponseBean mCurrentCarInfo = carService.getBindCarInfo();
            boolean isPinCodeEnable = false;

            // A null at any level of the bound car data counts as no PIN support.
            if (mCurrentCarInfo != null && mCurrentCarInfo.getData() != null && mCurrentCarInfo.getData().getBound_vin_list() != null) {
                List<CarListInfoResponseBean.CarInfoDetail> mCarInfoList = mCurrentCarInfo.getData().getBound_vin_list();
                for (CarListInfoResponseBean.CarInfoDetail item : mCarInfoList) {
                    // One flagged vehicle is enough: with two vehicles where only the second is
                    // flagged, the loop stops there with the flag true; an empty list leaves it
                    // false.
                    if (item.isVehicle_pin_code_flag()) {
                        isPinCodeEnable = true;
                        break;
                    }
                }
            }
            if (isPinCodeEnable) {
                RouterManager.navigation("/mgCarControl/pin/ResetPinCarListActivity");
            } else {
                // Without a PIN-capable vehicle the user gets a dialog whose single button
                // dismisses it, and a vehicle refresh is requested right after the call that shows
                // it.
                MGDialog.showOnlyConfirmDialog(mActivity, com.blankj.utilcode.util.StringUtils
                                .getString(R.string.profile_no_pin_code_tip),
                        com.blankj.utilcode.util.StringUtils.getString(R.string.profile_no_pin_code_confirm),
                        (view, dialog) -> {
                            dialog.dismiss();
                        }
                );

                //触发拉取车辆信息
                carService.requestVin();
            }
        } else {
            // 提示登录
            RouterManager.navigation("/mgLogin/loginPage");
        }
        // Tracked whether or not the user is logged in.
        gioPitnamEEvent("安全码");
    }

    @Override
    public void goToTaoBaoBinding() {
        // Routes without a login check and sends no tracking event.
        RouterManager.navigation("/mgProfile/inputOldTaoBaoAccountPage");
    }

    public void gioPitnamEEvent(String trackName) {
        // Each settings click uses the same event name and evar1 value; only the tcardname
        // variable carries the caller's label.
        GIOTrackUtils.onEvent("mine_settingpitclick", builder -> {
            builder.setEvar1("individualcentre");
            builder.addVariable("tcardname", trackName);
        });
    }

    @Override
    public void goToPrivatePolicy() {
        Bundle bundle = new Bundle();
        // Both flags are set to true and key_ds_url names the document; goToTermsAndCondition
        // builds the same bundle for the same route with a different URL.
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", "https://h5.vendor.example/app/general_utility/setting/content-info-18.html");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        gioPitnamEEvent("隐私政策");
    }

    @Override
    public void goToTermsAndCondition() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", "https://h5.vendor.example/app/general_utility/setting/content-info-17.html");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        gioPitnamEEvent("用户协议与条款");
    }

    @Override
    public void destroy() {
        // Clearing the view lets the null checks in updateView and the clear-cache dialog skip
        // updates after teardown.
        mView = null;
    }

    @Override
    public void onSubscribe(ProfileSettingMainContract.View view) {
        // Delegates to the contract's default implementation with no extra work.
        ProfileSettingMainContract.Presenter.super.onSubscribe(view);
    }
}
