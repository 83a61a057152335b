/*
 * Full-screen browser for a post's pictures. It reads the image list and post data from the
 * launching intent and builds one page fragment per image in the inherited pager. Over the pages
 * it lays a header with publish time and a page counter, and a footer with text, circle tag,
 * comment count, praise and share controls. onCreate fixes the order: presenter subscription,
 * intent parsing, pages, header, then footer, since each later step reads fields an earlier one
 * fills. Tapping a page slides both bars in or out; praising changes the post object locally and
 * tells the presenter; sharing first requests storage permissions and builds the share data only
 * once they are granted.
 */
package com.obnonex.community.ui.social;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;
import com.obnonex.community.presenter.SocialCarCyclePraisePresenterImpl;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.ShareTitleHelper;
import com.obnonex.community.utils.SocialGIOUtils;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

/**
 * 功能描述  帖子图片浏览
 **/
public class SocialTrendsPictureBrowseActivity extends PreviewWithDeleteActivity implements PermissionListener, SocialCarCyclePraiseContract.SocialCarCyclePraiseView {

    private static final String TAG = "SocialTrendsPictureBrowseActivity";
    public NBSTraceUnit _nbs_trace;
    /**
     * Duration in milliseconds shared by the header and footer slide animations.
     */
    private long mAnimTime = 300;

    /**
     * mCurrentPosition is the zero-based page index shown by the header counter and is updated in
     * onPageSelected.
     */
    private int mCurrentPosition, mItemPosition;
    private TextView mTvNum;
    private SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter mPraisePresenter;
    /**
     * Post shown in the header and footer; when the intent gives none, both stay without content
     * and the praise and comment taps return early.
     */
    private SocialCarFriendTrendsViewData mTrendsData;
    private String mBusinessType, cycleName;
    private LoginService loginService;
    /**
     * Storage permissions requested before sharing; the result arrives in permissionGranted or
     * permissionDenied.
     */
    private String[] permissions;
    private TextView tvPraiseNum;
    private ImageView ivPraise;
    private LinearLayout llPraise;
    private LinearLayout llComment;
    private ArrayList<String> mListData;
    private boolean isLocal;
    private int fromKey;
    private LinearLayout mHeadView;
    private LinearLayout mBottomView;
    private RelativeLayout mRlBottom;
    private ViewPager viewPager;
    /**
     * Footer part whose measured height sets how far setBottomAnimation slides the footer.
     */
    RelativeLayout mBottomDisplayView;

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);


        // The presenter wraps the app-wide DataManager in a SocialDataManager and is subscribed
        // with this activity as its view before any UI is built.
        DataManager dataManager = ((BaseApplication) getApplicationContext()).getAppComponent().getDataManager();
        mPraisePresenter = new SocialCarCyclePraisePresenterImpl(new SocialDataManager(dataManager));
        if (mPraisePresenter != null) {
            mPraisePresenter.onSubscribe(this);
        }
        // initData must come first: initView reads mListData, initHead reads mTrendsData for the
        // time and counter, and initBottom reads it for the footer.
        initData();
        initView();
        initHead();
        initBottom();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        loginService = ARouter.getInstance().navigation(LoginService.class);
        // Missing extras fall back to defaults: local images true, from key 1028, position -1,
        // item position 0; object and string extras stay null.
        if (getIntent() != null) {
            mListData = getIntent().getStringArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
            isLocal = getIntent().getBooleanExtra("ISLOCAL", true);
            fromKey = getIntent().getIntExtra("FROM_KEY", 1028);
            // With the -1 default the counter computes 0 for the current page until a page is
            // selected.
            mCurrentPosition = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", -1);
            mTrendsData = getIntent().getParcelableExtra("KEY_TRENDS_DATA");
            mBusinessType = getIntent().getStringExtra("KEY_BUSINESS_TYPE");
            mItemPosition = getIntent().getIntExtra("KEY_ITEM_POSITION", 0);
            cycleName = getIntent().getStringExtra("KEY_CAR_CYCLE_NAME");
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        // The inherited count label is hidden because the header's own counter replaces it.
        View tvCountNum = findViewById(R.id.tv_countNum);
        tvCountNum.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvCountNum, View.GONE);

        addNewFragment();
    }

    private void initHead() {
        mHeadView = findViewById(R.id.lib_car_chat_media_title_bar);
        mHeadView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mHeadView, View.VISIBLE);
        // The header is inflated without a parent and given a top margin equal to the status bar
        // height so it sits below the status bar.
        View inflate = LayoutInflater.from(this).inflate(R.layout.community_layout_picture_browse_head, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UIUtils.getStatusBarHeight(this);
        inflate.setLayoutParams(layoutParams);
        mHeadView.addView(inflate);
        RelativeLayout rlBack = inflate.findViewById(R.id.rl_back);
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        mTvNum = inflate.findViewById(R.id.tv_num);
        // Back clicks are throttled to one per 1000 ms.
        RxUtils.clicks(rlBack, 1000, o -> {
            finish();
        });
        // Without post data the time and counter stay empty, but the back button is already wired.
        if (mTrendsData == null) return;
        tvTime.setText(DateUtils.parseYerDateTime(mTrendsData.getPublishTime()));
        setCountNum();

    }


    /**
     * 描述-初始化底部
     */
    private void initBottom() {
        mBottomView = findViewById(R.id.lib_car_chat_media_bottom_view);
        mBottomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBottomView, View.VISIBLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.community_layout_picture_browse_bottom, null);
        mBottomView.addView(inflate);
        CommentEmojiTextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvCarFriendTag = inflate.findViewById(R.id.tv_car_friend_tag);
        TextView tvCommentNum = inflate.findViewById(R.id.tv_comment_num);
        tvPraiseNum = inflate.findViewById(R.id.tv_praise_num);
        ivPraise = inflate.findViewById(R.id.iv_praise);
        llPraise = inflate.findViewById(R.id.ll_praise);
        llComment = inflate.findViewById(R.id.ll_comment);
        mBottomDisplayView = inflate.findViewById(R.id.rl_bottom_view);
        mRlBottom = inflate.findViewById(R.id.rl_bottom);
        // Views are looked up before this check, so mRlBottom is set and the page-tap slide and
        // onDestroy can use it even when no post is given.
        if (mTrendsData == null) return;

        if (!TextUtils.isEmpty(mTrendsData.getTrendsContent())) {
            tvContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvContent, View.VISIBLE);
            tvContent.setText(mTrendsData.getTrendsContent());
        } else {
            tvContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvContent, View.GONE);
        }
        if (!TextUtils.isEmpty(cycleName)) {
            tvCarFriendTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCarFriendTag, View.VISIBLE);
            tvCarFriendTag.setText(cycleName);
        } else {
            tvCarFriendTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCarFriendTag, View.GONE);
        }
        tvCommentNum.setText(StringUtils.formatCommentNum(mTrendsData.getCommentNum()));
        //点赞
        setPraise();
        // Praise clicks are throttled to one per 1000 ms and act only for a logged-in user.
        RxUtils.clicks(llPraise, 1000, o -> {
            if (mTrendsData == null) return;
            if (loginService != null && loginService.isLogin()) {
                // The broadcast carries the state before the toggle. Example: praised with 10
                // praises sends praise true, then the local post becomes unpraised with 9 and
                // setPraise redraws it.
                SocialPraiseViewData data = new SocialPraiseViewData();
                data.setPraise(mTrendsData.isPraise());
                data.setBusinessType(mBusinessType);
                data.setId(mTrendsData.getId());
                data.setUserId(LoginUserUtil.getUserId());
                mPraisePresenter.sendPraiseBroadcast(data);

                // 点赞状态为：已点赞
                if (mTrendsData.isPraise()) {
                    // 更改赞为未赞状态
                    mTrendsData.setPraise(false);
                    mTrendsData.setPraiseNum(mTrendsData.getPraiseNum() - 1);
                } else { // 点赞状态为：未点赞
                    // 更改赞为已赞状态
                    mTrendsData.setPraise(true);
                    mTrendsData.setPraiseNum(mTrendsData.getPraiseNum() + 1);
                    // The analytics event is sent only when adding a praise, not when removing
                    // one.
                    SocialGIOUtils.praiseGioEvent(mTrendsData.getCircleName(), mTrendsData.getTopicName(), String.valueOf(mTrendsData.getId()), "图片浏览详情页底部导航点赞");
                }
                setPraise();
                return;
            }
            // With no login service or no logged-in user, the login page opens and the post is
            // left unchanged.
            RouterManager.navigation("/mgLogin/loginPage");
        });
        RxUtils.clicks(llComment, 1000, o -> {
            if (mTrendsData == null) return;
            Bundle bundle = new Bundle();
            // The comment tap opens the post detail page, passing the post id as a string.
            bundle.putString("businessId", String.valueOf(mTrendsData.getId()));
            RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
        });

        //分享
        RxUtils.clicks(inflate.findViewById(R.id.ll_share), 1000, o ->
                PermissionsUtil.requestPermission(SocialTrendsPictureBrowseActivity.this, this, permissions));
    }

    /**
     * 描述-设置点击结果
     */
    private void setPraise() {
        // Redraws the count, icon and text colour from mTrendsData; callers reach this only after
        // checking it is non-null.
        tvPraiseNum.setText(StringUtils.formatPraiseNum(mTrendsData.getPraiseNum()));
        if (mTrendsData.isPraise()) {
            ivPraise.setImageResource(R.drawable.community_icon_car_friend_list_praise);
            tvPraiseNum.setTextColor(getResources().getColor(R.color.community_FF6D0E));
        } else {
            ivPraise.setImageResource(R.drawable.community_icon_car_friend_unpraise_white);
            tvPraiseNum.setTextColor(getResources().getColor(R.color.c_ffffff));
        }
    }

    /**
     * 处理视图中的Fragment
     */
    private void addNewFragment() {
        // With no pager or an empty list, no pages and no page-change listener are added, so
        // onPageSelected never updates the counter.
        if (viewPager == null || mListData == null || mListData.size() <= 0) {
            return;
        }
        viewPager.addOnPageChangeListener(this);
        // fragments is the inherited page list; clearing it keeps repeated calls from duplicating
        // pages.
        if (fragments != null) {
            fragments.clear();
        }

        for (int i = 0; i < mListData.size(); i++) {
            // Every page gets the whole post, the circle name and one image source, so pages
            // differ only by image.
            SocialTrendsPictureBrowseFragment fragment = SocialTrendsPictureBrowseFragment.newInstance(mTrendsData, cycleName, mListData.get(i), isLocal, fromKey);
            fragment.onClickListener(() -> {
                // A tap toggles both bars: the header's visibility flips at once, then it slides
                // in from one own height above (-1 to 0) or out to it (0 to -1), while the footer
                // slides through setBottomAnimation.
                if (mHeadView.getVisibility() == View.GONE) {
                    mHeadView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mHeadView, View.VISIBLE);
                    setBottomAnimation(mRlBottom, true);
                    setAnimation(-1, 0, mHeadView);
                } else {
                    mHeadView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mHeadView, View.GONE);
                    setBottomAnimation(mRlBottom, false);
                    setAnimation(0, -1, mHeadView);
                }
            });
            fragments.add(fragment);
        }
        // The adapter comes from the inherited class and is refreshed only if already attached.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private void setCountNum() {
        if (mTvNum != null && mTrendsData != null) {
            // The total is the post's photo list size, not mListData's. Example: page index 2 of 5
            // photos passes 3 and 5 to the format string.
            mTvNum.setText(String.format(getString(R.string.community_show_img_num), mCurrentPosition + 1, mTrendsData.getTrendsPhotoList().size()));
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // super keeps the inherited page handling before the counter is refreshed.
        super.onPageSelected(position);
        mCurrentPosition = position;
        setCountNum();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    private void setAnimation(int y1, int y2, View view) {
        // 创建一个TranslateAnimation对象
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, y1, Animation.RELATIVE_TO_SELF, y2);        //从标题栏
        anim.setDuration(mAnimTime);
        //2.将动画加入到view对象中,及开始动画
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not change layout, so the visibility the caller set before
                // the slide is what remains when it ends.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setBottomAnimation(View view, boolean isVisible) {
        // Offset in pixels from the footer's measured height: negative when showing, positive when
        // hiding. Example: 200 px hiding slides 0 to 200; before layout the height is 0 and
        // nothing moves.
        int y = isVisible ? -mBottomDisplayView.getHeight() : mBottomDisplayView.getHeight();
        // Showing makes the view visible before the slide; hiding leaves it visible until the
        // slide ends.
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, y);
        anim.setDuration(mAnimTime);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                if (isVisible) {
                } else {
                    // Hiding finishes by setting the footer GONE once the slide is over.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 描述 申请权限成功开始分享
     *
     * @param permissions 权限
     */
    @Override
    public void permissionGranted(String[] permissions) {
        share();
    }

    public void share() {
        // Title fallback order: topic name, then content title, then the helper's default title.
        // mTrendsData must be non-null here.
        String title = mTrendsData.getTopicName();
        if (TextUtils.isEmpty(title)) {
            title = mTrendsData.getContentTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = ShareTitleHelper.getDefaultTitle();
        }

        String trendsId = mTrendsData.getId() + "";

        // The share link is a deep link built from the post id.
        String shareUrl = Navigator.getTrendsDeepLinkUrl(trendsId);
        String shareContent = mTrendsData.getTrendsContent();
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.community_activity_shared_post);
        }
        String thumbImgUrl = "";
        // The thumbnail is the first photo, or an empty string when the post has none.
        if (mTrendsData.getTrendsPhotoList() != null && mTrendsData.getTrendsPhotoList().size() > 0) {
            thumbImgUrl = mTrendsData.getTrendsPhotoList().get(0);
        }

        ShareManager shareManager = new ShareManager(this);
        // WeChat mini-program parameters are set before goShare; the page path is the webview page
        // followed by the path built from the link, title and thumbnail.
        String wechatMPPath = shareManager.getWeChatMPPath(shareUrl, title, thumbImgUrl, null, null);
        String wxResizeImageUrl = shareManager.getWxResizeImageUrl(thumbImgUrl);
        shareManager.setWeChatMpParams(title, shareContent, "/pages/webview/webview" + wechatMPPath,
                wxResizeImageUrl, shareUrl);
        // The callback reports the chosen share type, with circle, topic and post id, to
        // analytics.
        shareManager.goShare(shareUrl, title, shareContent, thumbImgUrl, shareType ->
                GioTrackUtils.sharePictureBrowse(shareType, mTrendsData.getCircleName(), mTrendsData.getTopicName(), mTrendsData.getId() + "", "图片浏览详情页底部导航分享"));

        // The share count update is sent right after the share sheet is requested, not when the
        // callback fires.
        mPraisePresenter.updateShareCount(String.valueOf(mTrendsData.getId()));
    }

    /**
     * 描述 用户已经拒绝授权，弹出提示需要设置权限界面
     *
     * @param permissions 权限
     */
    @Override
    public void permissionDenied(String[] permissions) {
        // On denial the user only gets a long toast pointing to the settings screen; nothing is
        // shared.
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and running slides on both bars are cleared before super tears
        // down the activity.
        if (mPraisePresenter != null) {
            mPraisePresenter.destroy();
        }
        if (mRlBottom != null) {
            mRlBottom.clearAnimation();
        }
        if (mHeadView != null) {
            mHeadView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // These lifecycle overrides only wrap the super calls with tracing instrumentation.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
