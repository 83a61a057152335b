/*
 * Screen on which a circle's manager views and edits one circle: its name, intro, city, logo,
 * background image and join-audit switch, plus links to member management and adding members. The
 * circle arrives through router injection into mCarCycleData, is drawn by refreshCycleDetailInfo,
 * and is replaced later by presenter callbacks such as getCarCycleDetailSuccess. Edits go out to
 * other screens under a request code and come back through onActivityResult, which sends them to
 * the presenter. The presenter's success callbacks patch mCarCycleData and the views, then post a
 * change event with code 65584 and the circle id, which this activity also receives, so it reloads
 * the detail. Logo and background share one pick-and-crop flow, told apart by the isSetLogo field
 * set before picking.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.picker.MediaPicker;
import com.rm.kit.lib_carchat_media.picker.PickerConfig;
import com.rm.kit.lib_carchat_media.picker.crop.ChatCropImageActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.requestpermission.PermissonCallbackAdapter;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.contract.SocialCarFriendCycleContract.SocialCarFriendCycleView;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialPublishContentViewData;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车友圈圈管理详情（车圈管理者）
 */
@Route(path = "/mgCommunityCarCircle/carClubManage")
public class SocialCardClubManageActivity extends BaseMVPActivity implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    /**
     * Request codes are chained by +1, giving crop 1, location 2, name 3 and intro 4.
     * onActivityResult dispatches on these codes, while the image picker uses the separate literal
     * 100.
     */
    public static int REQUEST_CODE_CROP_IMAGE = 1;
    public static int REQUEST_CODE_GET_LOCATION = REQUEST_CODE_CROP_IMAGE + 1;
    public static int REQUEST_CODE_GET_NAME = REQUEST_CODE_GET_LOCATION + 1;
    public static int REQUEST_CODE_GET_INTRO = REQUEST_CODE_GET_NAME + 1;

    public NBSTraceUnit _nbs_trace;

    private TextView tvCarCycleName;
    private TextView mTvSetCarCycleName;
    private TextView tvCarCycleDescription;
    private TextView tvCycleJoinNum;
    private CheckBox mCkAuditYes;
    private CheckBox mCkAuditNo;
    private ImageView ivCarCycleIcon;
    private TextView mTvSetIntro;
    private ImageView mIvSetLogo;
    private ConstraintLayout clCarDetailInfo;
    private ImageView mIvBackground;
    private TextView mTvCity;
    private TextView mTvSetLocation;
    private ConstraintLayout mClAvatar;
    private ImageView ivImgOne;
    private ImageView ivImgTwo;
    private ImageView ivImgThree;
    private TextView mTvAuditCount;

    /**
     * Filled by injectComponent. Each use below checks it for null, so without a presenter the
     * actions do nothing instead of throwing.
     */
    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mCarFriendCyclePresenter;

    private ImmersionBar immersionBar;
    private FrameLayout rlTitleBar;
    private ImageView ivBack;

    /**
     * The circle being managed. ARouter.getInstance().inject in setUpData fills it from the extra
     * under this key. getCarCycleDetailSuccess replaces it, and the modify callbacks patch it in
     * place.
     */
    @Autowired(name = "COMMUNITY_KEY_CAR_CYCLE_DATA")
    SocialCarFriendCycleViewData mCarCycleData;
    /**
     * Says which image the current pick-and-crop flow targets: true for the logo, false for the
     * background. onLogoClick and onBackgroundClick set it, and onActivityResult reads it twice,
     * for the crop size and for the upload, so it must stay unchanged from pick to crop result.
     */
    private Boolean isSetLogo = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_car_club_manage;
    }

    @Override
    protected void injectComponent() {
        // Builds the Dagger graph with a SocialDataManager wrapping the base mDataManager;
        // inject(this) then fills mCarFriendCyclePresenter.
        DaggerSocialCommonComponent.builder().activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        if (mCarFriendCyclePresenter != null) {
            // Attaches this activity as the presenter's view, so the presenter's results arrive in
            // the callback methods further down.
            mCarFriendCyclePresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Fills the @Autowired fields; here that is mCarCycleData.
        ARouter.getInstance().inject(this);
        // The guard keeps registration to one, because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        setPageGIO();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setPageGIO() {
        // Reports the page visit to the GIO tracker with a fixed page name and a level path; the
        // category and URL are sent as empty strings.
        GIOTrackUtils.onPage(this, new GIOTrackUtils.VisitParams() {
            @Override
            public String getPageName() {
                return "動態詳情_圈子管理";
            }

            @Override
            public String getLevelPath() {
                return ActivityUtils.getTopActivity().getClass().getSimpleName() + "-" + getClass().getSimpleName();
            }

            @Override
            public String getPageCategory() {
                return "";
            }

            @Override
            public String getPageUrl() {
                return "";
            }
        });
    }

    @Override
    protected void setUpView() {
        ivBack = findViewById(R.id.ivBack);
        tvCarCycleName = findViewById(R.id.tv_cycle_name);
        mTvSetCarCycleName = findViewById(R.id.tv_set_cycle_name);
        tvCarCycleDescription = findViewById(R.id.tv_cycle_description);

        tvCycleJoinNum = findViewById(R.id.tv_cycle_join_num);
        ivImgOne = findViewById(R.id.iv_join_avatar_one);
        ivImgTwo = findViewById(R.id.iv_join_avatar_two);
        ivImgThree = findViewById(R.id.iv_join_avatar_three);

        mCkAuditYes = findViewById(R.id.cb_yes);
        mCkAuditNo = findViewById(R.id.cb_no);

        View tvAddCar = findViewById(R.id.tv_join_cycle);
        // The shared layout's join button is hidden on this manager screen.
        tvAddCar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvAddCar, View.GONE);

        ivCarCycleIcon = findViewById(R.id.iv_car_cycle_icon);

        mTvSetIntro = findViewById(R.id.tv_set_intro);
        mIvSetLogo = findViewById(R.id.iv_set_logo);
        clCarDetailInfo = findViewById(R.id.cl_car_cycel_detail_info);

        mIvBackground = findViewById(R.id.iv_background);

        TextView tvManage = findViewById(R.id.tv_car_cycle_manage);
        tvManage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvManage, View.VISIBLE);
        // Reuses the manage label as a visible button whose click goes to onBackgroundClick
        // further down.
        tvManage.setText("\u66f4\u6362\u5c01\u9762");
        View redPoint = findViewById(R.id.view_red_point);
        redPoint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(redPoint, View.GONE);

        mTvCity = findViewById(R.id.tv_city);
        mTvSetLocation = findViewById(R.id.tv_set_location);

        mClAvatar = findViewById(R.id.cl_avatar);

        mTvAuditCount = findViewById(R.id.tv_audit_count);

        /** 车圈成员管理 */
        RxUtils.clicks(findViewById(R.id.cl_member_manage), 1000, this::onMemberManageClick);

        /** 入群审核开关-开 */
        RxUtils.clicks(mCkAuditYes, 1000, this::onAuditYesClick);

        /** 入群审核开关-关 */
        RxUtils.clicks(mCkAuditNo, 1000, this::onAuditNoClick);

        /** 跳转到成员管理页面 */
        RxUtils.clicks(tvCycleJoinNum, 1000, this::onJoinNumClick);

        /** 成员添加 */
        RxUtils.clicks(findViewById(R.id.cl_add_car_club), 1000, this::onMemberAddClick);

        /** 编辑车圈名称 */
        RxUtils.clicks(findViewById(R.id.cl_cycle_name), 1000, this::onEditNameClick);

        /** 车圈位置 */
        RxUtils.clicks(findViewById(R.id.cl_location), 1000, this::onLocationClick);

        /** 编辑圈Logo */
        RxUtils.clicks(findViewById(R.id.cl_logo), 1000, this::onLogoClick);

        /** 编辑圈简介 */
        RxUtils.clicks(findViewById(R.id.cl_intro), 1000, this::onIntroClick);

        /** 编辑圈背景图片 */
        RxUtils.clicks(tvManage, 1000, this::onBackgroundClick);

        // Draws whatever circle data the router injection supplied. refreshCycleDetailInfo returns
        // at once when that is null, and onCarCycleDetailLoading can fill it in later.
        refreshCycleDetailInfo(this.mCarCycleData);

        // The back button is bound only when the layout contains it.
        if (null != ivBack) {
            RxUtils.clicks(ivBack, 1000, this::onBackClick);
        }
    }

    /** 车圈成员管理 */
    public void onMemberManageClick(Object obj) throws Throwable {
        // Builds the same destination and bundle as onJoinNumClick, so both open member management
        // in manager mode for this circle id.
        Bundle bundle = new Bundle();
        bundle.putString("circleId", mCarCycleData.getCycleId());
        bundle.putBoolean("isManager", true);
        RouterManager.navigation("/mgCommunityCarCircle/carClubMemberManage", bundle);
    }

    /** 入群审核开关-开 */
    public void onAuditYesClick(Object obj) throws Throwable {
        // A CheckBox has already toggled when this runs, so the request goes out only if the click
        // left Yes checked. modifyCircleAudiSuccess later sets both boxes to their final state.
        if (mCkAuditYes.isChecked()) {
            //开
            if (mCarFriendCyclePresenter != null) {
                mCarFriendCyclePresenter.modifyCircleAudit(this, mCarCycleData.getCycleId(), true);
            }
        }
    }

    /** 入群审核开关-关 */
    public void onAuditNoClick(Object obj) throws Throwable {
        // Mirror of onAuditYesClick: the request is sent with false only if this click left No
        // checked.
        if (mCkAuditNo.isChecked()) {
            //关
            if (mCarFriendCyclePresenter != null) {
                mCarFriendCyclePresenter.modifyCircleAudit(this, mCarCycleData.getCycleId(), false);
            }

        }
    }

    /** 跳转到成员管理页面 */
    public void onJoinNumClick(Object obj) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", mCarCycleData.getCycleId());
        bundle.putBoolean("isManager", true);
        RouterManager.navigation("/mgCommunityCarCircle/carClubMemberManage", bundle);
    }

    /** 成员添加 */
    public void onMemberAddClick(Object obj) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", mCarCycleData.getCycleId());
        // The audit flag is passed on as the raw string; refreshCycleDetailInfo treats "1" as
        // audit on.
        bundle.putString("needJoinAudit", mCarCycleData.getNeedJoinAudit());
        RouterManager.navigation("/mgCommunityCarCircle/carClubMemberAdd", bundle);
    }

    /** 编辑车圈名称 */
    public void onEditNameClick(Object obj) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putString("circleName", mCarCycleData.getCycleName());
        // The edited name returns to onActivityResult under REQUEST_CODE_GET_NAME (3), where only
        // a non-empty name is sent to the presenter.
        RouterManager.navigationForResult(this, "/mgCommunityCarCircle/carClubEditName", REQUEST_CODE_GET_NAME, bundle);
    }

    /** 车圈位置 */
    public void onLocationClick(Object obj) throws Throwable {
        Bundle bundle = new Bundle();
        // The current location is sent under two keys, "current_city" and the filter fragment's
        // ADDRESS_NAME. The chosen city comes back as a ServerCityInfoEntity under SELECT_CITY
        // with REQUEST_CODE_GET_LOCATION (2).
        bundle.putString("current_city", mCarCycleData.getLocation());
        bundle.putString(SocialCarCycleListFilterFragment.ADDRESS_NAME, mCarCycleData.getLocation());
        RouterManager.navigationForResult(this, "/mgCommunityCarCircle/selectCity", REQUEST_CODE_GET_LOCATION, bundle);
    }

    /** 编辑圈Logo */
    public void onLogoClick(Object obj) throws Throwable {
        // Must be set before chooseImage, because the picker and crop results are handled later
        // against this flag.
        isSetLogo = true;
        chooseImage();
    }

    /** 编辑圈简介 */
    public void onIntroClick(Object obj) throws Throwable {
        Bundle bundle = new Bundle();
        bundle.putString("circleIntro", mCarCycleData.getCycleDescription());
        // The reply comes back under REQUEST_CODE_GET_INTRO (4), and only a non-empty intro is
        // forwarded.
        RouterManager.navigationForResult(this, "/mgCommunityCarCircle/carClubEditIntro", REQUEST_CODE_GET_INTRO, bundle);
    }

    /** 编辑圈背景图片 */
    public void onBackgroundClick(Object obj) throws Throwable {
        // False sends the later crop to the screen-width frame and the upload to the background
        // image.
        isSetLogo = false;
        chooseImage();
    }

    public void onBackClick(Object obj) throws Throwable {
        onBackPressed();
    }

    @Override
    protected void setStatusBar() {
        // Sets black navigation-bar colour, status-bar padding for the title bar and dark status
        // icons. All of this is skipped when the layout has no titleBar view.
        immersionBar = ImmersionBar.with(this);
        rlTitleBar = findViewById(R.id.titleBar);
        if (rlTitleBar != null && immersionBar != null) {
            immersionBar.navigationBarColor(R.color.black).titleBar(rlTitleBar).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    /**
     * 刷新圈信息
     *
     * @param carCycleViewData 圈信息
     */
    public void refreshCycleDetailInfo(SocialCarFriendCycleViewData carCycleViewData) {
        // Null input leaves every view with its previous content.
        if (carCycleViewData == null) {
            return;
        }

        /** 关注数量 */
        setFansNum(carCycleViewData);

        /** 待审核数量 */
        setAuditCount(carCycleViewData);

        // 圈背景图片
        if (mIvBackground != null) {
            loadPhoto(mIvBackground, carCycleViewData.getBackgroundImage(), R.drawable.community_car_cycle_bg);
        }

        // 车圈顶部标题栏背景色
        if (rlTitleBar != null) {
            // Applies only when setStatusBar has already found the title bar.
            rlTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        /** 圈名称 */
        if (tvCarCycleName != null) {
            tvCarCycleName.setText(carCycleViewData.getCycleName());
        }

        /** 设置圈-圈名称 */
        if (mTvSetCarCycleName != null) {
            mTvSetCarCycleName.setText(carCycleViewData.getCycleName());
        }

        /** 圈简介 */
        if (tvCarCycleDescription != null) {
            tvCarCycleDescription.setText(carCycleViewData.getCycleDescription());
        }

        /** 设置圈-圈简介 */
        if (mTvSetIntro != null) {
            mTvSetIntro.setText(carCycleViewData.getCycleDescription());
        }

        /** 圈主头像 */
        if (ivImgTwo != null) {
            // The middle avatar slot always shows the circle master's photo.
            loadPhoto(ivImgTwo, carCycleViewData.getMasterUserPhoto(), R.drawable.base_default_avatar);
            if (mClAvatar != null) {
                ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) mClAvatar.getLayoutParams();
                // Null or fewer than two member avatars shift the avatar group left by 12dp,
                // converted to pixels; two or more reset the margin to 0. The change is made on
                // the existing params object.
                if (carCycleViewData.getJoinCycleAvatarList() == null || carCycleViewData.getJoinCycleAvatarList().size() < 2) {
                    clParams.leftMargin = -UIUtils.dip2px(12);//调整布局
                } else {
                    clParams.leftMargin = 0;
                }
            }

        }

        // Both outer slots are hidden on every refresh, so a list shorter than the previous one
        // leaves no old faces visible.
        if (ivImgOne != null) {
            ivImgOne.setVisibility(View.GONE);
        }
        if (ivImgThree != null) {
            ivImgThree.setVisibility(View.GONE);
        }



        //加入车圈的成员头像列表
        if (carCycleViewData.getJoinCycleAvatarList() != null && carCycleViewData.getJoinCycleAvatarList().size() > 0) {

            /** 展示加入圈的成员头像 */
            List<ImageView> mAvatarList = new ArrayList<>();
            // Slot order is [One, Three] when there are two or more avatars and [Three] alone when
            // there is one. With ["a"], Three shows a. With ["a","b","c"], One shows a, Three
            // shows b, and c has no slot, so the size check skips it.
            if (ivImgOne != null) {
                if (carCycleViewData.getJoinCycleAvatarList().size() > 1) {
                    mAvatarList.add(ivImgOne);
                }
            }
            if (ivImgThree != null) {
                mAvatarList.add(ivImgThree);
            }

            for (int i = 0; i < carCycleViewData.getJoinCycleAvatarList().size(); i++) {
                if (mAvatarList.size() > i) {
                    if (mAvatarList.get(i) != null) {
                        mAvatarList.get(i).setVisibility(View.VISIBLE);
                        loadPhoto(mAvatarList.get(i), carCycleViewData.getJoinCycleAvatarList().get(i), R.drawable.base_default_avatar);
                    }
                }

            }
        }

        /** 车圈圈Logo */
        if (ivCarCycleIcon != null) {
            loadPhoto(ivCarCycleIcon, carCycleViewData.getCycleIcon(), R.drawable.base_default_avatar);
        }

        /** 设置圈-Logo */
        if (mIvSetLogo != null) {
            loadPhoto(mIvSetLogo, carCycleViewData.getCycleIcon(), R.drawable.base_default_avatar);
        }

        // A null or empty location hides the city label, and mTvSetLocation then keeps whatever
        // text it had before.
        if (!TextUtils.isEmpty(carCycleViewData.getLocation())) {
            mTvCity.setText(carCycleViewData.getLocation());
            mTvCity.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCity, View.VISIBLE);

            mTvSetLocation.setText(carCycleViewData.getLocation());
        } else {
            mTvCity.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCity, View.GONE);

        }

        // Only the exact string "1" turns audit on; null or any other value shows it off, so
        // exactly one box ends up checked.
        if ("1".equals(carCycleViewData.getNeedJoinAudit())) {
            mCkAuditYes.setChecked(true);
            mCkAuditNo.setChecked(false);
        } else {
            mCkAuditYes.setChecked(false);
            mCkAuditNo.setChecked(true);
        }
    }

    /**
     * 加载图片
     *
     * @param imageView 图片控件
     * @param uri       图片网络地址
     */
    private void loadPhoto(ImageView imageView, String uri, @DrawableRes int placeHolder) {
        // The same drawable serves as placeholder and error image. The preload quality uses the
        // view's layout width, which can be a negative MATCH_PARENT or WRAP_CONTENT constant.
        // Corners are rounded by 2dp.
        GlideManager.get(this).error(placeHolder).placeholder(placeHolder).
                preLoadQuality(imageView.getLayoutParams().width).
                setScaleType(ImageView.ScaleType.CENTER_CROP).load(uri).setRadius(UIUtils.dip2px(2)).into(imageView);
    }

    @Override
    protected void onDestroy() {
        // Releases the immersion bar state built in setStatusBar.
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }

        // Pairs with the registration in setUpData, so the subscriber is removed before the
        // activity goes away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // 65584 is the same circle-change code this class posts after its own edits, and the
        // payload is a circle id string. Only events for this circle trigger a reload.
        if (event.getCode() == 65584) {
            String eventData = (String) event.getData();
            //更新圈详情
            if (eventData.equals(mCarCycleData.getCycleId())) {
                // This also runs for events this activity posts itself, so each successful edit is
                // followed by a full reload ending in getCarCycleDetailSuccess.
                getCarFriendCycleDetail();
            }
        }
    }

    /**
     * 获取车圈详情
     */
    private void getCarFriendCycleDetail() {
        if (mCarFriendCyclePresenter != null) {
            // The result comes back through view callbacks such as getCarCycleDetailSuccess.
            mCarFriendCyclePresenter.getCarCycleDetail(mCarCycleData.getCycleId());
        }

    }

    private void setFansNum(SocialCarFriendCycleViewData carCycleViewData) {
        if (tvCycleJoinNum != null) {
            // The fan count string is shown as is. It is hidden when null, empty or exactly "0"; a
            // value like "00" would still show.
            if (!TextUtils.isEmpty(carCycleViewData.getCycleFansNum()) && !TextUtils.equals(carCycleViewData.getCycleFansNum(), "0")) {
                tvCycleJoinNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCycleJoinNum, View.VISIBLE);
                tvCycleJoinNum.setText(carCycleViewData.getCycleFansNum());
            } else {
                tvCycleJoinNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvCycleJoinNum, View.GONE);
            }
        }
    }

    private void setAuditCount(SocialCarFriendCycleViewData carCycleViewData) {
        if (mTvAuditCount != null) {
            // A count above zero is shown as text; zero or a negative count hides the label.
            if (carCycleViewData.getAuditCount() > 0) {
                mTvAuditCount.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvAuditCount, View.VISIBLE);
                mTvAuditCount.setText(String.valueOf(carCycleViewData.getAuditCount()));
            } else {
                mTvAuditCount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvAuditCount, View.GONE);
            }
        }
    }

    @Override
    public void onCarCycleDetailLoading(SocialCarFriendCycleViewData carCycleViewData) {
        // Adopts data only when the screen had none, for example when it was opened without the
        // router extra. Later loading callbacks are ignored, so they never overwrite data already
        // shown.
        if (mCarCycleData == null && carCycleViewData != null) {
            mCarCycleData = carCycleViewData;
            refreshCycleDetailInfo(carCycleViewData);
        }
    }

    @Override
    public void getCarCycleDetailSuccess(SocialCarFriendCycleViewData carCycleViewData) {
        // Always replaces the held data, so the server copy supersedes any local patches made by
        // the modify callbacks.
        this.mCarCycleData = carCycleViewData;
        refreshCycleDetailInfo(carCycleViewData);
    }

    @Override
    public void modifyLocationSuccess(ServerCityInfoEntity result) {// 修改车圈位置成功
        // Only the returned city's name is kept. The city label is forced visible, because it may
        // have been hidden for an empty location.
        mCarCycleData.setLocation(result.getName());
        mTvSetLocation.setText(result.getName());

        mTvCity.setText(result.getName());
        mTvCity.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCity, View.VISIBLE);

        /** 发送车圈变更事件 */
        EventBus.getDefault().post(new MessageEvent<>(65584, mCarCycleData.getCycleId()));
    }

    @Override
    public void modifyNameSuccess(String name) {// 修改车圈名称成功
        // Patches the held data first, so that a refresh or later edit screen starts from the new
        // name.
        mCarCycleData.setCycleName(name);
        if (null != tvCarCycleName) {
            tvCarCycleName.setText(name);
        }
        if (null != mTvSetCarCycleName) {
            mTvSetCarCycleName.setText(name);
        }

        /** 发送车圈变更事件 */
        EventBus.getDefault().post(new MessageEvent<>(65584, mCarCycleData.getCycleId()));
    }

    @Override
    public void modifySynopsisSuccess(String synopsis) {// 修改车圈简介成功
        // Updates both the header description and the settings row so they stay the same.
        mCarCycleData.setCycleDescription(synopsis);
        if (tvCarCycleDescription != null) {
            tvCarCycleDescription.setText(synopsis);
        }
        if (null != mTvSetIntro) {
            mTvSetIntro.setText(synopsis);
        }

        /** 发送车圈变更事件 */
        EventBus.getDefault().post(new MessageEvent<>(65584, mCarCycleData.getCycleId()));
    }

    @Override
    public void modifyCircleLogoOrBackgroundImageSuccess(String imageUrl, boolean isSetLogo) {// 修改车圈Logo/背景图片成功
        // This parameter shadows the field; it is the value onActivityResult passed to
        // modifyCircleLogoOrBackgroundImage. A logo updates both logo views, and a background
        // updates only the background view, with its own placeholder.
        if (isSetLogo) {
            mCarCycleData.setCycleIcon(imageUrl);
            if (null != mIvSetLogo) {
                loadPhoto(mIvSetLogo, imageUrl, R.drawable.base_default_avatar);
            }
            if (null != ivCarCycleIcon) {
                loadPhoto(ivCarCycleIcon, imageUrl, R.drawable.base_default_avatar);
            }
        } else {
            mCarCycleData.setBackgroundImage(imageUrl);
            if (null != mIvBackground) {
                loadPhoto(mIvBackground, imageUrl, R.drawable.community_car_cycle_bg);
            }
        }

        /** 发送车圈变更事件 */
        EventBus.getDefault().post(new MessageEvent<>(65584, mCarCycleData.getCycleId()));
    }

    @Override
    public void modifyCircleAudiSuccess(boolean isAudit) {// 入群审核修改成功
        // Setting both boxes restores exactly one checked box, whatever state the click left them
        // in.
        if (isAudit) {
            mCkAuditYes.setChecked(true);
            mCkAuditNo.setChecked(false);
        } else {
            //关
            mCkAuditYes.setChecked(false);
            mCkAuditNo.setChecked(true);

        }

        /** 发送车圈变更事件 */
        EventBus.getDefault().post(new MessageEvent<>(65584, mCarCycleData.getCycleId()));
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        // The picker opens only from the granted callback: a single picture with the camera
        // option, at most one item, a 3-column grid, quality 50 and request code 100.
        PermissionsUtil.requestPermission(this, new PermissonCallbackAdapter() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // 选择图片页面
                        MediaPicker.getInstance().setSelectMode(PickerConfig.MODE_SINGLE_PIC).setShowCamera(true).setMaxCount(1)
                                .setGridSize(3).setQuality(50).start(SocialCardClubManageActivity.this, 100);
                    }
                },
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reply is matched on code 100 alone; resultCode is not checked here, only that
        // data and the list exist.
        if (requestCode == 100) {
            if (data != null) {
                ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
                String imagePath = null;
                if (medias != null) {
                    // With a maximum of one, the loop keeps the single path; with several, the
                    // last one wins. An empty list leaves imagePath null and still opens the crop
                    // screen.
                    for (Media media : medias) {
                        imagePath = media.getPath();
                    }

                    //跳转裁剪页面
                    Intent intent = new Intent(this, ChatCropImageActivity.class);
                    intent.putExtra("CROP_IMAGE_PATH", imagePath);

                    // A logo crop passes only the image path. A background crop fixes both the
                    // crop frame and the output to the screen width and a 168/375 height ratio.
                    if (!isSetLogo) {
                        // 背景图片(按屏幕宽度裁剪)
                        int focusWidth = getResources().getDisplayMetrics().widthPixels;//裁剪框的宽度
                        intent.putExtra("CROP_IMAGE_FOCUS_WIDTH", focusWidth);//是裁剪时外部框大小

                        // Integer arithmetic, multiplying first: a width of 1080 gives 1080*168 =
                        // 181440, and 181440/375 = 483 with the fraction dropped. Dividing first
                        // would give 1080/375 = 2 and then 336.
                        int focusHeight = focusWidth * 168 / 375;//裁剪框的高度
                        intent.putExtra("CROP_IMAGE_FOCUS_HEIGHT", focusHeight);//是裁剪时外部框大小
                        intent.putExtra("CROP_IMAGE_EXPECT_WIDTH", focusWidth);//是裁剪后的期望图片的宽度
                        intent.putExtra("CROP_IMAGE_EXPECT_HEIGHT", focusHeight);//是裁剪后的期望图片的高度
                    }

                    // The crop screen replies under REQUEST_CODE_CROP_IMAGE (1), and the branch
                    // below accepts that reply only with result code 108.
                    startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
                }
            }

        } else if (data != null && requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == 108) {//裁剪页面返回的结果
            //已裁剪图片路径
            String crop_image_path_completion = data.getStringExtra("CROP_IMAGE_PATH_COMPLETION");
            // The upload target is chosen by isSetLogo as it stands at this moment.
            if (!TextUtils.isEmpty(crop_image_path_completion)) {
                if (mCarFriendCyclePresenter != null) {
                    mCarFriendCyclePresenter.modifyCircleLogoOrBackgroundImage(this, mCarCycleData.getCycleId(), crop_image_path_completion, isSetLogo);
                }
            }

        } else if (data != null && requestCode == REQUEST_CODE_GET_LOCATION) {
            //获取选择的车圈地址返回值
            ServerCityInfoEntity selectCity = (ServerCityInfoEntity) data.getSerializableExtra(SocialCarCycleListFilterFragment.SELECT_CITY);

            // A missing city is ignored; otherwise modifyLocationSuccess follows on success.
            if (null != selectCity) {
                if (mCarFriendCyclePresenter != null) {
                    mCarFriendCyclePresenter.modifyCircleLocation(this, mCarCycleData.getCycleId(), selectCity);
                }
            }
        } else if (data != null && requestCode == REQUEST_CODE_GET_NAME) {
            //获取车圈名称返回值
            String carClubName = data.getStringExtra(SocialCarClubEditNameActivity.INPUT_CAR_CLUB_NAME);
            // An empty or null name is ignored, so backing out of the edit screen changes nothing.
            if (!TextUtils.isEmpty(carClubName)) {
                if (mCarFriendCyclePresenter != null) {
                    mCarFriendCyclePresenter.modifyCircleName(this, mCarCycleData.getCycleId(), carClubName);
                }

            }
        } else if (data != null && requestCode == REQUEST_CODE_GET_INTRO) {
            //获取车圈简介返回值
            String carClubIntro = data.getStringExtra(SocialCarClubEditIntroActivity.INPUT_CAR_CLUB_INTRO);
            // An empty intro is ignored; a success ends in modifySynopsisSuccess.
            if (!TextUtils.isEmpty(carClubIntro)) {
                if (mCarFriendCyclePresenter != null) {
                    mCarFriendCyclePresenter.modifyCircleSynopsis(this, mCarCycleData.getCycleId(), carClubIntro);
                }

            }
        }


    }


    @Override
    public void hideLoading() {
        // Forwards to the interface's default implementation; the other
        // SocialCarFriendCycleView.super overrides below do the same for their callbacks.
        SocialCarFriendCycleView.super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and is closed after it, so the whole creation is
        // measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A plain pass-through; back keys reach the base activity unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSocialContentPublishFailed() {
        SocialCarFriendCycleView.super.onSocialContentPublishFailed();
    }

    @Override
    public void showRecommendCarCycleListSuccess(SocialCarFriendRecommendViewData carCycleRecommendViewData) {
        SocialCarFriendCycleView.super.showRecommendCarCycleListSuccess(carCycleRecommendViewData);
    }

    @Override
    public void onJoinCarCycleFailed(String cycleId, boolean isSuccess, Object msg) {
        SocialCarFriendCycleView.super.onJoinCarCycleFailed(cycleId, isSuccess, msg);
    }

    @Override
    public void showCarCycleList(List<SocialCarFriendCycleViewData> list, boolean refresh, boolean hasMore) {
        SocialCarFriendCycleView.super.showCarCycleList(list, refresh, hasMore);
    }

    @Override
    public void onJoiningCarCycle(String cycleId, boolean isSuccess, Object msg) {
        SocialCarFriendCycleView.super.onJoiningCarCycle(cycleId, isSuccess, msg);
    }

    @Override
    public void onJoinCarCycleStatus(String cycleId, boolean isSuccess, Object msg) {
        SocialCarFriendCycleView.super.onJoinCarCycleStatus(cycleId, isSuccess, msg);
    }

    @Override
    public void showCarCycleError(Throwable e, boolean refresh) {
        SocialCarFriendCycleView.super.showCarCycleError(e, refresh);
    }

    @Override
    public void showMyCommentEmptyList() {
        SocialCarFriendCycleView.super.showMyCommentEmptyList();
    }

    @Override
    public void showCarCycleEmptyList() {
        SocialCarFriendCycleView.super.showCarCycleEmptyList();
    }

    @Override
    protected void onRestart() {
        // Restart tracing brackets the super call in the same begin-then-end pattern as onResume.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onReceiveCarCycleChanged(String adcode, boolean isRefresh) {
        SocialCarFriendCycleView.super.onReceiveCarCycleChanged(adcode, isRefresh);
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped( getClass().getName() );
        super.onStop();
    }

    @Override
    public void onRecommendCarCycleListFailed() {
        SocialCarFriendCycleView.super.onRecommendCarCycleListFailed();
    }

    @Override
    public void showMessage(@NonNull String message) {
        SocialCarFriendCycleView.super.showMessage(message);
    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart, and the start end-marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted( getClass().getName() );
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void showMyCommentError(Throwable error, boolean refresh) {
        SocialCarFriendCycleView.super.showMyCommentError(error, refresh);
    }

    @Override
    public void showMyCommentList(List list, boolean refresh, boolean hasMore) {
        SocialCarFriendCycleView.super.showMyCommentList(list, refresh, hasMore);
    }

    @Override
    public void onError(@NonNull String errMsg) {
        SocialCarFriendCycleView.super.onError(errMsg);
    }

    @Override
    public void showLoading() {
        SocialCarFriendCycleView.super.showLoading();
    }

    @Override
    public void getCarFriendCycleDetailFailed(SocialCarFriendCycleViewData carFriendCycleViewData, Throwable e) {
        // A failed detail load is left to the interface default; the screen keeps the data it
        // already shows.
        SocialCarFriendCycleView.super.getCarFriendCycleDetailFailed(carFriendCycleViewData, e);
    }

    @Override
    public void showLoading(CharSequence charSequence) {
        SocialCarFriendCycleView.super.showLoading(charSequence);
    }

    @Override
    public void onRecommendCarCycleListLoading(SocialCarFriendRecommendViewData carCycleRecommendViewData) {
        SocialCarFriendCycleView.super.onRecommendCarCycleListLoading(carCycleRecommendViewData);
    }

    @Override
    public void onSocialContentPublishSuccess(SocialPublishContentViewData social) {
        // The publish callbacks from here to the end only forward to the interface defaults.
        SocialCarFriendCycleView.super.onSocialContentPublishSuccess(social);
    }

    @Override
    public void onSocialContentPublishing() {
        SocialCarFriendCycleView.super.onSocialContentPublishing();
    }

    @Override
    public void onReceivePublishChanged() {
        SocialCarFriendCycleView.super.onReceivePublishChanged();
    }
}
