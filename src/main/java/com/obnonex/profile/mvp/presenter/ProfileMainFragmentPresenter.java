package com.obnonex.profile.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obnonex.base.BaseRequestBean;
import com.obnonex.bean.message.QueryAllMessageByUserResponseBean;
import com.obnonex.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.obnonex.bean.remoterequest.mine.QueryUserBaseInfoRequestBean2;
import com.obnonex.bean.remoteresponse.mine.FindBoundVinListResponseBean;
import com.obnonex.bean.remoteresponse.mine.QueryMyInfoResponseBean;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.constant.Constants;
import com.obnonex.profile.entity.dto.MyBookingListResponse;
import com.obnonex.profile.entity.vo.DriveInfoViewData;
import com.obnonex.profile.entity.vo.PublishAndCommentNumViewData;
import com.obnonex.profile.mvp.contract.ProfileMainFragmentContract;
import com.welreria.mgbase.interceptor.LoginNavigationCallback;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 个人中心首页：各区块数据刷新与各入口跳转。
 * 问卷回调是独立文件 QuestionnaireObserver。
 */
public class ProfileMainFragmentPresenter implements ProfileMainFragmentContract.Presenter {
    private static final String H5_BASE = "https://h5.carapp.example/portal/";

    private ProfileMainFragmentContract.View mView;
    private final ProfileDataManager mDataManager;
    private final LoginService mLoginService;

    public ProfileMainFragmentPresenter(ProfileDataManager dataManager, ProfileMainFragmentContract.View view) {
        mDataManager = dataManager;
        mView = view;
        mLoginService = ARouter.getInstance().navigation(LoginService.class);
    }

    /**
     * 供 QuestionnaireObserver 取当前 view
     */
    static ProfileMainFragmentContract.View viewOf(ProfileMainFragmentPresenter presenter) {
        return presenter.mView;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public boolean isLogin() {
        return mLoginService != null && mLoginService.isLogin();
    }

    private String token() {
        return mLoginService == null ? "" : mLoginService.getUserToken();
    }

    private BaseRequestBean tokenBean() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setToken(token());
        return bean;
    }

    private void openH5(String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", url);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    /**
     * 需要登录的页面：未登录时由拦截器转到登录页
     */
    private void openWithLogin(String path) {
        ARouter.getInstance().build(path).navigation(null, new LoginNavigationCallback());
    }

    // ---------------- 数据 ----------------

    @Override
    public void updateLoginStatus() {
        if (mView == null) {
            return;
        }
        if (!isLogin()) {
            mView.resetProfileInfo();
        } else {
            mView.updateUserName(TextUtils.isEmpty(mLoginService.getNickname()) ? mLoginService.getMobile() : mLoginService.getNickname());
            mView.updateAvatar(TextUtils.isEmpty(mLoginService.getPhotoUrl()) ? null : mLoginService.getPhotoUrl());
        }
    }

    @Override
    public void updateProfileInfo() {
        if (!isLogin()) {
            return;
        }
        QueryUserBaseInfoRequestBean2 requestBean = new QueryUserBaseInfoRequestBean2();
        requestBean.setToken(token());
        requestBean.setUserId(mLoginService.getUserId());
        mDataManager.getUserInfo(requestBean)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new RxUtils.SimpleMaybeObserver<QueryMyInfoResponseBean>(false) {
                    @Override
                    public void onSuccess(QueryMyInfoResponseBean bean) {
                        QueryMyInfoResponseBean.DataBean data = bean.getData();
                        if (data == null) {
                            return;
                        }
                        mLoginService.setNickname(data.getNickname());
                        mLoginService.setPhotoUrl(data.getPhoto());
                        if (mView != null) {
                            mView.updateUserName(TextUtils.isEmpty(data.getNickname()) ? data.getUserName() : data.getNickname());
                            mView.updateAvatar(data.getPhoto());
                        }
                    }
                });
    }

    @Override
    public void updateScoreCount() {
        if (!isLogin()) {
            return;
        }
        mDataManager.fetchCcmUserInfo(tokenBean())
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(info -> {
                    if (mView != null && info != null && info.getPoints() != null) {
                        mView.updateScoreCount(info.getPoints());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void updateSignInStatus() {
        if (!isLogin()) {
            return;
        }
        // 0 未签到；1 已签到；2 已签到且有任务
        mDataManager.querySignTaskState()
                .compose(RxUtils.applySchedulers())
                .subscribe(state -> {
                    if (mView != null) {
                        mView.updateSignInStatus(state != null && state == 2, state != null && state >= 1);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void updateMessageCount() {
        if (!isLogin()) {
            if (mView != null) {
                mView.updateUnReadMessageCount(0);
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token());
        mDataManager.getMessageCount(map)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    int count = 0;
                    List<QueryAllMessageByUserResponseBean.DataBean> list = bean.getData();
                    if (list != null) {
                        for (QueryAllMessageByUserResponseBean.DataBean item : list) {
                            count += item.getTotalCount();
                        }
                    }
                    if (mView != null) {
                        mView.updateUnReadMessageCount(count);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void updateQuestionnaire() {
        if (!isLogin()) {
            if (mView != null) {
                mView.hideQuestionnaire();
            }
            return;
        }
        mDataManager.getQuestionnaire()
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(new QuestionnaireObserver(this, false));
    }

    @Override
    public void isShowMyRights() {
        if (!isLogin()) {
            if (mView != null) {
                mView.hideBindInfo();
            }
            return;
        }
        mDataManager.isShowMyRight()
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    if (mView == null) {
                        return;
                    }
                    if (Boolean.TRUE.equals(bean.getData())) {
                        mView.showBindInfo();
                    } else {
                        mView.hideBindInfo();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void updateBindInfo() {
        isShowMyRights();
    }

    @Override
    public void updateBoundVinInfo() {
        updateVehicleProjectCodeShowHideStatus();
    }

    @Override
    public void updateVehicleProjectCodeShowHideStatus() {
        if (!isLogin()) {
            if (mView != null) {
                mView.hideCarProjectCode();
            }
            return;
        }
        FindBoundVinListRequestBean requestBean = new FindBoundVinListRequestBean();
        requestBean.setToken(token());
        mDataManager.findBoundVinList(requestBean)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(list -> {
                    if (mView == null) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        mView.hideCarProjectCode();
                    } else {
                        FindBoundVinListResponseBean.DataBean.BoundVinListBean car = list.get(0);
                        mLoginService.setVin(car.getVin());
                        mView.showCarProjectCode(car.isHasPin(), car.getSeriesName());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void updateDefaultCar() {
        if (!isLogin()) {
            return;
        }
        mDataManager.getDefaultCar("1")
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void getTrailMessage() {
        if (!isLogin()) {
            if (mView != null) {
                mView.showTrialMessage(false);
            }
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("token", token());
        mDataManager.getTrialMessage(body)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    if (mView != null) {
                        mView.showTrialMessage(bean.getData() != null && bean.getData().isHasNew());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getAiEntranceInfo() {
        if (!isLogin()) {
            return;
        }
        mDataManager.getAiEntranceInfo()
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    if (mView != null && Boolean.TRUE.equals(bean.getData())) {
                        mView.showAiEntrance();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void checkPmAuthority() {
        if (!isLogin()) {
            return;
        }
        mDataManager.checkPmAuthority()
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(bean -> {
                    if (mView != null && Boolean.TRUE.equals(bean.getData())) {
                        mView.showTravelEntrance();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void queryMyBookingList() {
        if (!isLogin()) {
            if (mView != null) {
                mView.hideDriveInfo();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token());
        mDataManager.queryMyBookingList(params)
                .compose(RxUtils.applyMaybeSchedulers())
                .subscribe(response -> {
                    if (mView == null) {
                        return;
                    }
                    List<MyBookingListResponse.BookingBean> list = response.getData();
                    if (list == null || list.isEmpty()) {
                        mView.hideDriveInfo();
                        return;
                    }
                    MyBookingListResponse.BookingBean booking = list.get(0);
                    DriveInfoViewData data = new DriveInfoViewData();
                    data.setId(booking.getBookingId());
                    data.setDate(booking.getBookingDate());
                    data.setTime(booking.getBookingTime());
                    data.setAddress(booking.getDealerAddress());
                    mView.showDriveInfo(data);
                }, Throwable::printStackTrace);
    }

    @Override
    public void getPublishAndCommentNum() {
        if (!isLogin()) {
            return;
        }
        mDataManager.getPublishAndCommentNum(token(), "1.5.7")
                .compose(RxUtils.applySchedulers())
                .subscribe(response -> {
                    if (mView != null) {
                        mView.showPublishAndCommentNum(new PublishAndCommentNumViewData(response.getArticleCount(), response.getCommentCount()));
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void clearLoginInfo() {
        if (mView != null) {
            mView.hideCarProjectCode();
            mView.hideBindInfo();
            mView.hideQuestionnaire();
            mView.hideDriveInfo();
        }
    }

    @Override
    public void gioPitnamEEvent(String behavior) {
        GIOTrackUtils.onEvent("mine_pit_click", customVariables -> customVariables.setVariable("behavior", behavior));
    }

    // ---------------- 跳转 ----------------

    @Override
    public void goToCoupon() {
        openWithLogin("/mgCoupon/MycouponPage");
    }

    @Override
    public void goToOrder() {
        openWithLogin("/mgOrder/myUnifiedOrderPage");
    }

    @Override
    public void goToMessage() {
        openWithLogin("/mgMessage/mainActivity");
    }

    @Override
    public void goToScore() {
        openWithLogin("/mgPoint/MyPointPage");
    }

    @Override
    public void goToSignInOrDoTask(boolean isSignIn) {
        openWithLogin(isSignIn ? "/community/SignInPage" : "/mgPoint/MyPointPage");
    }

    @Override
    public void goToTrail() {
        openH5("https://trial.vendor.example/vendor-trial/app/#/myTrial?token=" + token());
    }

    @Override
    public void goToSetting() {
        RouterManager.navigation("/mgProfile/settingMainPage");
    }

    @Override
    public void goToProfileEdit() {
        openWithLogin("/mgProfile/editProfileInfoPage");
    }

    @Override
    public void goToFeedback() {
        openWithLogin("/mgFeedback/feedbackMainPage");
    }

    @Override
    public void goToLoginOrRegister() {
        RouterManager.navigation("/mgLogin/loginPage");
    }

    @Override
    public void callTelephone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.CALL_PRESALES_AFTERSALES_PHONE_WHIPPLETREE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    @Override
    public void goToCustomService() {
        openH5(H5_BASE + "customer_service/index.html");
    }

    @Override
    public void gotoDouyin() {
        openH5(Constants.DOUYIN_H5_URL);
    }

    @Override
    public void gotoAuthenticateList() {
        openWithLogin("/mgProfile/certificationManagementPage");
    }

    @Override
    public void gotoAuthenticateNow() {
        openWithLogin("/mgCarControl/carbind/CarBasicBindActivity");
    }

    @Override
    public void gotoAuthOrRights() {
        openH5(H5_BASE + "rights/index.html?token=" + token());
    }

    @Override
    public void gotoTravelHomePage(AppCompatActivity activity) {
        openH5(H5_BASE + "travel/index.html?token=" + token());
    }

    @Override
    public void gotoMyPrize() {
        openH5(H5_BASE + "prize/index.html?token=" + token());
    }

    @Override
    public void gotoWeibo() {
        openH5(Constants.WEIBO_H5_URL);
    }

    @Override
    public void gotoWechat() {
        // 微信公众号：没有可打开的页面或地址（/mgProfile/wxChatPage 是微信在线客服，不是公众号）
    }

    @Override
    public void goToPrivatePolicy() {
        openH5(H5_BASE + "general_utility/setting/content-info-18.html");
    }

    @Override
    public void goToTermsAndCondition() {
        openH5(H5_BASE + "general_utility/setting/content-info-17.html");
    }

    @Override
    public void goToOwnerManual() {
        openWithLogin("/mgOwnersManual/ownersManualPage");
    }

    @Override
    public void goQuestionnaire(String id, String name) {
        // 先回访问卷，其次兴趣问卷
        openH5(!TextUtils.isEmpty(id) ? id : name);
    }

    @Override
    public void gotoAi(AppCompatActivity mActivity) {
        openH5(H5_BASE + "ai/index.html?token=" + token());
    }

    @Override
    public void gotoRecommendPolite() {
        openH5(H5_BASE + "recommend/index.html?token=" + token());
    }

    @Override
    public void gotoDriveDetail(String vinCode) {
        if (!TextUtils.isEmpty(vinCode)) {
            openH5(vinCode);
        }
    }
}
