/*
 * Renders the personal-center tab as the view half of an MVP pair. The Dagger-injected presenter
 * fetches data and calls back into the public show, hide and update methods to fill in the score,
 * avatar, name, car binding, questionnaire, booking and message badges. Every time the fragment
 * becomes visible, onSupportVisible fires a batch of presenter refreshes, and EventBus messages
 * trigger login or message refreshes in between. setUpView wires the click handlers once, and most
 * of them hand navigation to the presenter or to ARouter services. Apart from the views, the state
 * it keeps is two lazily built red-dot badges, the status-bar helper and the booking-detail URL.
 */
package com.obnonex.profile.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.bean.remoteresponse.mine.QuestionnaireResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.GiOContactRightsUtil;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.constant.Constants;
import com.obnonex.profile.di.component.DaggerProfileCommonComponent;
import com.obnonex.profile.di.module.ProfileCommonModule;
import com.obnonex.profile.entity.vo.DriveInfoViewData;
import com.obnonex.profile.entity.vo.PublishAndCommentNumViewData;
import com.obnonex.profile.mvp.contract.ProfileMainFragmentContract;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.redpoint.RedPoint;
import com.obnonex.widget.redpoint.RedPointUtil;
import com.welreria.mgbase.interceptor.LoginNavigationCallback;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.ServiceVipService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * 个人中心
 */
@Route(path = "/mgProfile/showProfileTabPage")
public class ProfileMainFragment extends BaseMVPFragment implements ProfileMainFragmentContract.View {

    @BindView(R2.id.profile_sv_container)
    ScrollView svContainer;

    @BindView(R2.id.profile_private_policy)
    ConstraintLayout mProfilePrivatePolicy;

    @BindView(R2.id.profile_terms_and_condition)
    ConstraintLayout mProfileTermsAndCondition;
    @BindView(R2.id.profile_score_count)
    TextView mProfileScoreCount;

    @BindView(R2.id.profile_message)
    ImageView mProfileMessage;
    @BindView(R2.id.profile_message_container)
    FrameLayout mProfileMessageContainer;
    @BindView(R2.id.profile_trial_tip)
    TextView mTrailTip;
    @BindView(R2.id.profile_avatar)
    ImageView mProfileAvatar;
    @BindView(R2.id.view_space)
    View viewSpace;
    @BindView(R2.id.profile_ai_container)
    FrameLayout mProfileAiContainer;
    @BindView(R2.id.profile_travel_container)
    LinearLayout mProfileTravelContainer;
    @BindView(R2.id.drive_info)
    LinearLayout profileDriveInfo;
    @BindView(R2.id.drive_time)
    TextView profileDriveTime;
    @BindView(R2.id.drive_address)
    TextView profileDriveAddress;
    /**
     * Created in setUpView and released in onDestroy, so onDestroy relies on setUpView having run
     * first.
     */
    private ImmersionBar immersionBar;
    /**
     * Stays null until the first unread-count update builds it, so every other use checks for null
     * first.
     */
    private RedPoint mRedMessagePoint;
    /**
     * Built lazily by the first showTrialMessage call and reused after that; resetProfileInfo
     * null-checks it because no trial update may have arrived yet.
     */
    private RedPoint mShowTrialMessagePoint;

    @BindView(R2.id.profile_score_container)
    TextView mProfileScoreContainer;
    @BindView(R2.id.profile_custom_service_container)
    TextView mProfileCustomServiceContainer;
    @BindView(R2.id.baseline_message)
    TextView profileCommentNum;
    @BindView(R2.id.bar_message)
    TextView profilePublishNum;
    /**
     * Filled by injectComponent; every view callback and click handler here dereferences it, so
     * injection must come before set-up and visibility.
     */
    @Inject
    ProfileMainFragmentContract.Presenter mPresenter;

    @BindView(R2.id.profile_login_or_name)
    TextView mProfileLoginOrName;
    @BindView(R2.id.profile_setting)
    ImageView mProfileSetting;
    @BindView(R2.id.profile_sign_doTask)
    TextView mSignInOrDoTask;

    @BindView(R2.id.profile_my_trail)
    RelativeLayout mProfileTrail;
    @BindView(R2.id.iv_recommend_buy_car)
    ImageView mRecommendBuyCar;

    @BindView(R2.id.ll_point)
    LinearLayout mProfileLlPoint;
    @BindView(R2.id.tv_series_name)
    TextView mProfileSeriesName;

    @BindView(R2.id.rl_my_order_list)
    RelativeLayout mProfileMyOrderList;

    @BindView(R2.id.tv_discounts_list)
    TextView mProfileDiscountsList;
    @BindView(R2.id.profile_my_comment)
    LinearLayout mProfileMyComment;
    @BindView(R2.id.profile_my_publish)
    LinearLayout mProfileMyPublish;
    @BindView(R2.id.tv_feedback)
    TextView mProfileFeedback;
    @BindView(R2.id.tv_owner_manual)
    TextView mProfileOwnerManual;
    @BindView(R2.id.cl_my_prize)
    TextView mProfileClMyPrize;

    @BindView(R2.id.my_tv_authenticate_now)
    TextView profileMyTvAuthenticateNow;
    @BindView(R2.id.rl_rights)
    RelativeLayout profileRlRights;
    @BindView(R2.id.rl_my_car_certification)
    RelativeLayout profileRlMyCarCertification;

    @BindView(R2.id.tv_wechat)
    TextView profileTvWeChat;
    @BindView(R2.id.tv_weibo)
    TextView profileTvWeibo;
    @BindView(R2.id.tv_douyin)
    TextView profileTvDouyin;
    @BindView(R2.id.ll_tel)
    LinearLayout profileLlTel;

    @BindView(R2.id.ll_bind_car)
    LinearLayout profileBindCar;
    @BindView(R2.id.ll_car_service)
    LinearLayout profileCarService;
    @BindView(R2.id.ll_maintain)
    LinearLayout profileMaintain;
    @BindView(R2.id.ll_repair)
    LinearLayout profileRepair;
    @BindView(R2.id.ll_manual)
    LinearLayout profileManual;
    @BindView(R2.id.ll_rescue)
    LinearLayout profileRescue;
    @BindView(R2.id.rl_questionnaire)
    RelativeLayout profileLlQuestionnaire;
    @BindView(R2.id.ll_questions)
    LinearLayout profileLlQuestions;

    /**
     * Stays null until showDriveInfo stores the booking-detail URL; the drive-info click handler
     * passes whatever value it holds at that moment.
     */
    private String mDriveDetailsUrl;
    @Override
    protected void injectComponent() {
        // Builds the component from the host activity's component and a module that holds this
        // view plus a ProfileDataManager wrapping the inherited mDataManager, then injects
        // mPresenter.
        DaggerProfileCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .profileCommonModule(new ProfileCommonModule(this, new ProfileDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // 按事件码刷新登录状态、清除登录信息或更新消息数
        switch (event.getCode()) {
            // Codes are matched as plain integers, and any code not listed falls through to
            // default and is ignored.
            case 196608:
                mPresenter.updateLoginStatus();
                break;
            case 131072:
                // The presenter drops its login data, but the widgets still show the old user, so
                // resetProfileInfo runs right after to restore the logged-out defaults.
                mPresenter.clearLoginInfo();
                resetProfileInfo();
                break;
            case 1114112:
                mPresenter.updateMessageCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void resetProfileInfo() {
        // Re-enabled so the name row can start login again; updateUserName disables it once a real
        // name is shown.
        mProfileLoginOrName.setEnabled(true);
        mProfileScoreCount.setText("0");
        profileCommentNum.setText("0");
        profilePublishNum.setText("0");
        mProfileLoginOrName.setText(R.string.profile_login_or_register);
        mSignInOrDoTask.setText(R.string.profile_sign);
        mProfileAvatar.setImageResource(R.drawable.profile_round_default_avatar);
        mProfileSeriesName.setVisibility(View.INVISIBLE);
        mProfileAiContainer.setVisibility(View.INVISIBLE);
        mProfileTravelContainer.setVisibility(View.GONE);
        // Either badge may still be null if no unread-count or trial update has arrived yet.
        if (mShowTrialMessagePoint != null) {
            mShowTrialMessagePoint.hide();
        }
        if (mRedMessagePoint != null) {
            mRedMessagePoint.hide();
        }
    }

    @Override
    public void updateScoreCount(String scoreCount) {
        mProfileScoreCount.setText(scoreCount);
    }

    @Override
    public void updateUnReadMessageCount(int count) {
        if (mRedMessagePoint == null) {
            // Anchors the badge to the message icon, shifted 2dp left, as a 6dp by 6dp red oval.
            mRedMessagePoint = RedPointUtil.create(mProfileMessage)
                    .setGravityOffset(ConvertUtils.dp2px(-2), ConvertUtils.dp2px(0));
            mRedMessagePoint.setRedPointSize(UIUtils.dip2px(6.0F), UIUtils.dip2px(6.0F));
            mRedMessagePoint.setRedPointBackground(getResources().getDrawable(R.drawable.profile_shape_oval_red));
        }
        // Only a positive count shows the dot; zero or a negative count hides it.
        if (count > 0) {
            mRedMessagePoint.show();
        } else {
            mRedMessagePoint.hide();
        }
    }

    @Override
    public void updateSignInStatus(boolean hasTask, boolean isSigned) {
        // Only the case signed and with a task shows the do-task label; each other combination,
        // for example signed with no task, shows the sign-in label.
        if (isSigned) {
            if (hasTask) {
                mSignInOrDoTask.setText(R.string.profile_text_do_task);
            } else {
                mSignInOrDoTask.setText(getString(R.string.profile_sign));
            }
        } else {
            mSignInOrDoTask.setText(getString(R.string.profile_sign));
        }
    }

    @Override
    public void showCarProjectCode(boolean show, String code) {
        // The label becomes visible whatever the flag is; show only picks the red or the green
        // colour scheme.
        mProfileSeriesName.setVisibility(View.VISIBLE);
        mProfileSeriesName.setText(code);
        if (show) {
            mProfileSeriesName.setTextColor(getResources().getColor(R.color.profile_span_car_color));
            mProfileSeriesName.setBackgroundResource(R.drawable.profile_shape_red_round_rect);
        } else {
            mProfileSeriesName.setTextColor(getResources().getColor(R.color.profile_span_car_net_engine));
            mProfileSeriesName.setBackgroundResource(R.drawable.profile_shape_green_round_rect);
        }
        // A bound car replaces the certification row, the bind-car entry and the owner-manual link
        // with the car-service row; hideCarProjectCode reverses each of these changes.
        profileRlMyCarCertification.setVisibility(View.GONE);
        profileBindCar.setVisibility(View.GONE);
        profileCarService.setVisibility(View.VISIBLE);
        mProfileOwnerManual.setVisibility(View.GONE);
        //埋点用户变量: 绑定车辆
        GIOTrackUtils.onUserVariables(
                (customVariables, gioUserVariablesType) -> customVariables.setVariable("is_bind_car", true)
        );

        //埋点用户变量: 车系
        GIOTrackUtils.onUserVariables(
                (customVariables, gioUserVariablesType) -> customVariables.setVariable("user_car", code)
        );
    }

    @Override
    public void hideCarProjectCode() {
        mProfileSeriesName.setVisibility(View.INVISIBLE);
        profileRlMyCarCertification.setVisibility(View.VISIBLE);

        // The unbound flag goes to tracking only while a user token exists, so logged-out visitors
        // are not tagged.
        if (!TextUtils.isEmpty(LoginUserUtil.getUserToken())){
            //埋点用户变量: 绑定车辆
            GIOTrackUtils.onUserVariables(
                    (customVariables, gioUserVariablesType) -> customVariables.setVariable("is_bind_car", false)
            );
        }

        // Mirrors the bound branch of showCarProjectCode: the bind-car entry and owner manual
        // return and the car-service row hides.
        profileBindCar.setVisibility(View.VISIBLE);
        profileCarService.setVisibility(View.GONE);
        mProfileOwnerManual.setVisibility(View.VISIBLE);

    }

    @Override
    public void showBindInfo() {
        profileRlRights.setVisibility(View.VISIBLE);
        // With the rights row shown, the certification row is hidden if it isn't already gone.
        if (profileRlMyCarCertification.getVisibility() != View.GONE) {
            profileRlMyCarCertification.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBindInfo() {
        profileRlRights.setVisibility(View.GONE);
    }

    @Override
    public void hideQuestionnaire() {
        profileLlQuestionnaire.setVisibility(View.GONE);
    }

    @Override
    public void showQuestionnaire(QuestionnaireResponseBean.DataBean bean) {
        if (bean != null) {
            // The questions container is emptied before the bean's ids are checked, even when
            // neither id is present.
            profileLlQuestions.removeAllViews();
            String surveyId = bean.getDistributor();
            String postSurveyId = bean.getAfter();
            // The entry is shown when at least one of the two ids is non-empty; with both empty
            // its visibility is left unchanged rather than hidden.
            if (!TextUtils.isEmpty(surveyId) || !TextUtils.isEmpty(postSurveyId)) {
                profileLlQuestionnaire.setVisibility(View.VISIBLE);
                // Clicks are throttled to one per 1000 ms, and the presenter gets the after id
                // first and the distributor id second.
                RxUtils.clicks(profileLlQuestionnaire, 1000L, o -> {
                    mPresenter.goQuestionnaire(postSurveyId, surveyId);
                });
            }
        }
    }

    @Override
    public void checkIsMatched(boolean isMatcher) {
        // The match flag isn't read here; the callback only clears the progress indicator.
        hideProgress();

    }

    @Override
    public void showLoading() {
        // getView is null before the view is created and after it is destroyed, and the loading
        // view is looked up by id because no field is bound to it.
        if (getView() != null) {
            View view = getView().findViewById(R.id.profile_state_loading);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (getView() != null) {
            View view = getView().findViewById(R.id.profile_state_loading);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAiEntrance() {
        mProfileAiContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTravelEntrance() {
        mProfileTravelContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public LifecycleTransformer bindToMyLifecycle() {
        // Presenter streams bound with this stop when the view is destroyed, which is earlier than
        // the fragment itself, so they never touch unbound widgets.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void showTrialMessage(boolean hasNew) {
        if (mShowTrialMessagePoint == null) {
            // The badge sits on the trial tip, offset 14dp left and 6dp down, and is 7dp by 7dp.
            mShowTrialMessagePoint = RedPointUtil.create(mTrailTip)
                    .setRedPointBackground(getResources().getDrawable(R.drawable.profile_shape_red))
                    .setGravityOffset(ConvertUtils.dp2px(-14), ConvertUtils.dp2px(6))
                    .setRedPointSize(ConvertUtils.dp2px(7), ConvertUtils.dp2px(7));
        }
        if (hasNew) {
            mShowTrialMessagePoint.show();
        } else {
            mShowTrialMessagePoint.hide();
        }
    }

    @Override
    public void updateAvatar(String avatar) {
        // A null avatar leaves the current image in place; any other value is loaded as a
        // circular, centre-cropped image, and the default avatar is shown while loading and on
        // error.
        if (avatar != null) {
            GlideManager.get(mContext)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(avatar)
                    .placeholder(R.drawable.profile_round_default_avatar)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.profile_round_default_avatar)
                    .isCircle()
                    .into(mProfileAvatar);
        }
    }

    @Override
    public void updateUserName(String userName) {
        // An empty or null name leaves the login prompt enabled; a real name disables the row so
        // tapping it no longer starts login.
        if (!TextUtils.isEmpty(userName)) {
            mProfileLoginOrName.setEnabled(false);
            mProfileLoginOrName.setText(userName);
        }
    }

    @Override
    public void showDriveInfo(DriveInfoViewData data) {
        profileDriveInfo.setVisibility(View.VISIBLE);
        // The stored date is reformatted with DateUtils using the given pattern, then the time
        // slot is appended after two spaces.
        profileDriveTime.setText("预约时间：" + DateUtils.parseYerDateTime(data.getDate(), "yyyy-MM-dd") + "  " + data.getTime());
        profileDriveAddress.setText("预约网点地址：" + data.getAddress());
        // The booking id goes into the query string, and the drive-info click handler later opens
        // this URL.
        mDriveDetailsUrl = "https://trial.vendor.example/vendor-trial/app/#/orderInfo?bookingID=" + data.getId() + "&path=close";
    }

    @Override
    public void hideDriveInfo() {
        profileDriveInfo.setVisibility(View.GONE);
    }

    @Override
    public void showPublishAndCommentNum(PublishAndCommentNumViewData data) {
        // Null data leaves the current counts as they are; each view is null-checked on its own
        // before its text is set.
        if (data == null) {
            return;
        }
        if (profilePublishNum != null) {
            profilePublishNum.setText(String.valueOf(data.getArticleCount()));
        }
        if (profileCommentNum != null) {
            profileCommentNum.setText(String.valueOf(data.getCommentCount()));
        }
    }

    @Override
    protected void setUpView() {
        // Click handlers are registered once per view set-up, before the transparent status bar is
        // configured.
        setupClickEvent();
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        StatusBarUtils.setImmersionBar(getActivity(), Color.TRANSPARENT, false, true);
        StatusBarUtils.toolbarCompat(viewSpace);
        // The badge is normally still null at this point; the check matters only if an
        // unread-count update arrived earlier.
        if (mRedMessagePoint != null) {
            mRedMessagePoint.hide();
        }
    }


    @Override
    public void onSupportVisible() {
        // 重新获取积分
        mPresenter.updateScoreCount();
        // Together with score, binding, trial, project-code and login refreshes, these requests
        // rebuild each section of the page from current data.
        mPresenter.updateSignInStatus();
        // 更新绑定的VIN信息
        mPresenter.updateBoundVinInfo();
        mPresenter.getTrailMessage();
        mPresenter.updateVehicleProjectCodeShowHideStatus();
        // 更新本地登录状态
        mPresenter.updateLoginStatus();
        // 更新个人信息
        mPresenter.updateProfileInfo();
        //更新默认用户车辆信息
        mPresenter.updateDefaultCar();
        // 更新权益开通信息
        mPresenter.isShowMyRights();
        //更新问卷信息
        mPresenter.updateQuestionnaire();
        //获取AI入口信息
        mPresenter.getAiEntranceInfo();
        // 检查PM权限
        mPresenter.checkPmAuthority();
        //查询我的预约
        mPresenter.queryMyBookingList();
        // 刷新我的发表&评论数量
        mPresenter.getPublishAndCommentNum();
        //更新未读消息数量
        mPresenter.updateMessageCount();

        //埋点页面访问：我的首页
        gioBuriedPoint("我的", "我的首页");
    }

    /**
     * 点击事件
     */
    private void setupClickEvent() {

        // The AI and travel handlers pass the host activity to the presenter, which starts the
        // next screen from it.
        RxUtils.clicks(mProfileAiContainer, o -> mPresenter.gotoAi(mActivity));

        RxUtils.clicks(mProfileLoginOrName, o -> mPresenter.goToLoginOrRegister());

        RxUtils.clicks(mProfileSetting, o -> mPresenter.goToSetting());

        RxUtils.clicks(mProfileCustomServiceContainer, o -> {
            mPresenter.goToCustomService();
            gioBuriedPoint("我的", "在线客服页");
        });

        RxUtils.clicks(mProfileScoreContainer, o -> mPresenter.goToScore());

        RxUtils.clicks(mProfileMessageContainer, o -> mPresenter.goToMessage());

        RxUtils.clicks(mProfileMyOrderList, o -> mPresenter.goToOrder());

        RxUtils.clicks(mProfileDiscountsList, o -> mPresenter.goToCoupon());

        RxUtils.clicks(mProfileTrail, o -> mPresenter.goToTrail());

        RxUtils.clicks(mSignInOrDoTask, o -> {
            // The sign-in button passes true; the score and points entries pass false to the same
            // presenter method.
            mPresenter.goToSignInOrDoTask(true);
            //签到埋点
            GIOTrackUtils.onEvent("checkin", customVariables -> customVariables.setVariable("contact-access", GiOContactRightsUtil.getInstance().getPermission()));
            gioBuriedPoint("我的", "签到首页");
            // The tracking event is chosen by comparing the current label with literal text, so a
            // label matching neither string sends no presenter event.
            if (mSignInOrDoTask.getText().toString().equals("签到")) {
                mPresenter.gioPitnamEEvent("签到");
            } else if (mSignInOrDoTask.getText().toString().equals("做任务")) {
                mPresenter.gioPitnamEEvent("做任务");
            }

        });

        RxUtils.clicks(mProfileMyPublish, o -> RouterManager.navigation("/mgCommunity/myPublishPage"));

        RxUtils.clicks(mProfileMyComment, o -> RouterManager.navigation("/mgCommunity/myCommentPage"));

        RxUtils.clicks(mProfileFeedback, o -> mPresenter.goToFeedback());

        RxUtils.clicks(mProfileOwnerManual, o -> mPresenter.goToOwnerManual());

        RxUtils.clicks(mProfileTermsAndCondition, o -> mPresenter.goToTermsAndCondition());

        RxUtils.clicks(mProfilePrivatePolicy, o -> mPresenter.goToPrivatePolicy());

        // The avatar uses a 2000 ms click window, longer than the other handlers.
        RxUtils.clicks(mProfileAvatar, 2000L, v -> mPresenter.goToProfileEdit());

        RxUtils.clicks(mProfileScoreCount, v -> {
            // Opens the same presenter flow as the sign button, but with false, and records a
            // score-detail event.
            mPresenter.goToSignInOrDoTask(false);
            mPresenter.gioPitnamEEvent("积分明细");
        });

        RxUtils.clicks(mProfileLlPoint, v -> {
            mPresenter.goToSignInOrDoTask(false);
        });

        RxUtils.clicks(mProfileScoreCount, v -> {
            mPresenter.goToSignInOrDoTask(false);
            mPresenter.gioPitnamEEvent("积分明细");
        });
        RxUtils.clicks(mProfileScoreCount, v -> {
            mPresenter.goToSignInOrDoTask(false);
            mPresenter.gioPitnamEEvent("积分明细");
        });
        RxUtils.clicks(mRecommendBuyCar, v -> {
            mPresenter.gotoRecommendPolite();
        });


        //我的车辆
        //认证
        RxUtils.clicks(profileMyTvAuthenticateNow, v -> {
            mPresenter.gotoAuthenticateNow();
        });
        //权益
        RxUtils.clicks(profileRlRights, v -> {
            mPresenter.gotoAuthOrRights();
        });
        //认证列表
        RxUtils.clicks(mProfileSeriesName, v -> {
            mPresenter.gotoAuthenticateList();
        });
        //微博公众号
        RxUtils.clicks(profileTvWeibo, v -> {
            mPresenter.gotoWeibo();
        });
        //微信公众号
        RxUtils.clicks(profileTvWeChat, v -> {
            mPresenter.gotoWechat();
        });
        //抖音号
        RxUtils.clicks(profileTvDouyin, v -> {
            mPresenter.gotoDouyin();
        });
        //客服电话
        RxUtils.clicks(profileLlTel, v -> {
            mPresenter.callTelephone();
        });
        //我的奖品
        RxUtils.clicks(mProfileClMyPrize, v -> {
            mPresenter.gotoMyPrize();
        });
        //出行
        RxUtils.clicks(mProfileTravelContainer, v -> {
            mPresenter.gotoTravelHomePage(mActivity);
        });
        //绑定车辆
        RxUtils.clicks(profileBindCar, v -> {
            mPresenter.gotoAuthenticateNow();
        });
        //保养
        RxUtils.clicks(profileMaintain, v -> {
            // Maintenance and repair skip the presenter and call the service-VIP provider through
            // ARouter, casting the host activity to RxAppCompatActivity; a host of any other type
            // would throw ClassCastException.
            ARouter.getInstance().navigation(ServiceVipService.class).goAppointMaintainActivity((RxAppCompatActivity) getActivity());
        });
        //维修
        RxUtils.clicks(profileRepair, v -> {
            ARouter.getInstance().navigation(ServiceVipService.class).goAppointRepairActivity((RxAppCompatActivity) getActivity());
        });
        RxUtils.clicks(profileManual, v -> {
            mPresenter.goToOwnerManual();
        });
        RxUtils.clicks(profileRescue, o -> {
            // The rescue entry only checks the network and asks for location permission here.
            checkLocationPermission();
        });
        RxUtils.clicks(profileDriveInfo, o -> {
            // Passes the URL stored by showDriveInfo, which is null if no booking has been shown
            // yet.
            mPresenter.gotoDriveDetail(mDriveDetailsUrl);
        });
    }

    /**
     * Sends a page-visit event with the page name, the page title and the current contact-rights
     * permission.
     */
    private void gioBuriedPoint(String page_name, String page_title) {
        //页面访问埋点
        GIOTrackUtils.onPage(this, customVariables -> {
            customVariables.setVariable("page_name", page_name);
            customVariables.setVariable("page_title", page_title);
            customVariables.setVariable("contact_rights", GiOContactRightsUtil.getInstance().getPermission());
        });
    }

    /**
     * 绑定车辆按钮
     */
    private void showBindCar() {
        // Looks up the car provider through ARouter, and returns without touching any row when the
        // lookup gives null.
        CarService carService = ARouter.getInstance().navigation(CarService.class);
        if (carService == null) {
            return;
        }
        // Applies the same three-row toggle as the project-code methods, but decides it from the
        // provider's bound-car list.
        if (carService.hasBindCarList()) {
            profileBindCar.setVisibility(View.GONE);
            profileCarService.setVisibility(View.VISIBLE);
            mProfileOwnerManual.setVisibility(View.GONE);
        } else {
            profileBindCar.setVisibility(View.VISIBLE);
            profileCarService.setVisibility(View.GONE);
            mProfileOwnerManual.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查网络并申请定位权限
     */
    private void checkLocationPermission() {
        // Without a connection a toast is shown, but the permission request below still goes
        // ahead.
        if (!NetworkUtils.isConnected()) {
            MGToast.showShortToast(getContext(), R.string.no_net_info);
        }
        // Only a denial gets a reaction, a toast; a grant does nothing further here.
        RxPermissionUtils.applyPermissions(getActivity(), Constants.LOCATION_PERMISSIONS)
                .subscribe(permission -> {
                    if (!permission) {
                        MGToast.showShortToast(getContext(), R.string.location_no_permission);
                    }
                });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_main_fragment;
    }

    @Override
    public void onDestroy() {
        // The status-bar helper and the presenter are released after the base class has finished
        // its own teardown.
        super.onDestroy();
        immersionBar.destroy();
        mPresenter.destroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver EventBus messages to onEventBusMessageEvent.
        return true;
    }

    /**
     * Navigation callback for login-protected routes; each outcome, whether lost, arrived or
     * interrupted, clears the progress indicator.
     */
    NavigationCallback mOauthNavigationCallback = new LoginNavigationCallback() {
        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
            hideProgress();
        }

        @Override
        public void onArrival(Postcard postcard) {
            super.onArrival(postcard);
            hideProgress();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            Log.d("LoginNavigationCallback", "onInterrupt2 =" + postcard.getPath());
            hideProgress();
            // A logged-in user's interruption ends here without calling the base handler; only
            // when no user is logged in does the base class handle it.
            if (mPresenter.isLogin()) {
                return;
            }
            super.onInterrupt(postcard);
        }
    };

}
