/*
 * ARouter interceptor that lets a route through or blocks it depending on whether a user is logged
 * in. A user counts as logged in only when the LoginService found in init returns a non-empty user
 * id. Logged-in users pass on every path. Logged-out users are blocked on a fixed list of paths
 * and pass on any unlisted path. Two paths are blocked only when their extras carry an explicit
 * false flag. process relies on init having set mLoginService; while it is null, every user counts
 * as logged out.
 */
package com.welreria.mgbase.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mgbase.provider.LoginService;

/**
 * ARouter runs smaller priority values first, so this check comes early in the interceptor chain.
 */
@Interceptor(priority = 1, name = "Login")
public class LoginInterceptor implements IInterceptor {
    private static final String TAG = "LoginInterceptor";
    /**
     * Set once in init; stays null if no LoginService provider is registered.
     */
    private LoginService mLoginService;


    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        String path = postcard.getPath();
        // Both a null service (mapped to "") and a user id that is null or "" give isLogin false,
        // because TextUtils.isEmpty treats null and "" alike.
        boolean isLogin = !TextUtils.isEmpty(mLoginService != null ? mLoginService.getUserId() : "") ;
        Log.d(TAG, "process isLogin=" + isLogin + ", path=" + path);

        if (isLogin) {
            callback.onContinue(postcard);
        } else {
            Bundle bundle = postcard.getExtras();
            switch (path) {

                case "/mgProfile/editProfileInfoPage":
                case "/mgProfile/preResetPasswordPage":
                case "/mgMessage/mainActivity":
                case "/mgSample/MainPage":
                case "/community/SignInPage":
                case "/community/atFriend":
                case "/mgPickupCar/introPage":
                case "/mgPickupCar/chooseOrderPage":
                case "/mgMaintainn/MaintainMainPage":
                case "/mgRepair/RepairMainPage":
                case "/mgProfile/certificationManagementPage":
                case "/mgPickupCar/citySearchPage":
                case "/mgPickupCar/addressSearchPage":
                case "/mgPickupCar/sendCarApplyPage":
                case "/mgPickupCar/pickupCarApplyPage":
                case "/mgCommunity/myCommentPage":
                case "/mgCommunity/myPublishPage":
                case "/charge/PileMainActivity":
                case "/mgCarControl/index/MainContainerActivity":
                case "/mgCarControl/carbind/CarBasicBindActivity":
                case "/mgCarControl/carbind/BindVehicleHelpActivity":
                case "/mgOwnersManual/ownersManualPage":
                case "/mgFeedback/feedbackMainPage":
                case "/mgCarControl/carbind/BindVehicleScanActivity":
                case "/mgCarControl/pin/SetPinCodeActivity":
                case "/mgCarControl/pin/ResetPinActivity":
                case "/mgCommunityCarCircle/publishTrendsPage":
                case "/mgService/serviceAuthorizationPage":
                case "/mgOrder/myUnifiedOrderPage":
                case "/mgDataFlow/FlowBuyActivity":
                case "/mgPoint/MyPointPage":
                case "/mgPoint/QuickExpiredPointPage":
                case "/mgCoupon/CouponCenterPage":
                case "/mgCoupon/MycouponPage":
                case "/mgCoupon/CouponDetailPage":
                case "/mgCoupon/CouponSubmitOrderPage":
                case "/mgCoupon/CouponRefundDetailPage":
                case "/mgCoupon/CouponRefundApplyPage":
                case "/mgCoupon/CouponOrderDetailPage":

                    // These pages always need login; the interrupt carries no exception, so any
                    // handling is left to the navigation callback's onInterrupt.
                    callback.onInterrupt(null);
                    break;
                case "/community/NewsDetailPage":
                    if (bundle != null ){
                        // The default is true, so a news detail opens without login unless the
                        // caller explicitly puts KEY_IGNORE_LOGIN=false; for example, extras
                        // holding only an article id still continue.
                        if (bundle.getBoolean("KEY_IGNORE_LOGIN", true)) {
                            callback.onContinue(postcard);
                        } else {
                            callback.onInterrupt(null);
                        }
                    }else {
                        // With no extras there is no flag, so the route is treated like the true
                        // default and continues.
                        callback.onContinue(postcard);
                    }
                    break;
                case "/mgBase/baseDsBridgePage":
                    if (bundle != null ){
                        // Same rule as the news page, but under the key "ignore_login", so a
                        // caller must use this exact spelling to force login here.
                        if (bundle.getBoolean("ignore_login", true)) {
                            callback.onContinue(postcard);
                        } else {
                            callback.onInterrupt(null);
                        }
                    }else {
                        callback.onContinue(postcard);
                    }
                    break;
                default:
                    // Any path not listed above opens even without login.
                    callback.onContinue(postcard);
                    break;
            }
        }

    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    @Override
    public void init(Context context) {
        Log.d(TAG, "init");
        // The provider is looked up by type; if none is found, process's null check makes every
        // user count as logged out.
        mLoginService = (LoginService) ARouter.getInstance().navigation(LoginService.class);

    }
}
