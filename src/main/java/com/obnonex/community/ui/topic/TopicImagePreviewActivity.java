/*
 * Shows a topic's images in a swipeable ViewPager. A title bar shows the publish time and an
 * "n/total" counter, and a bottom bar shows the topic text, like count, comment count and a share
 * button. onCreate reads the image list, start position, topic detail bean and business id from
 * the launching intent, then builds the header, pager fragments, bottom bar and counter in that
 * order. mCommentDetailInfo is the shared state: like responses, the comment page's result and the
 * back result all read or update it. Tapping an image slides both bars in or out, and likes go
 * through TopicImagePreviewViewModel, whose callbacks redraw the like view.
 */
package com.obnonex.community.ui.topic;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.NumberUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.SubmitTopicPraiseResponseBean;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The fragments list filled in addNewFragment and the layout containers looked up by id in the
 * init methods come from PreviewWithDeleteActivity.
 */
public class TopicImagePreviewActivity extends PreviewWithDeleteActivity implements PermissionListener {

    public NBSTraceUnit _nbs_trace;
    RelativeLayout mBottomDisplayView;
    /**
     * Null when the intent carries no detail extra; initHeaderView, initBottomView and
     * setLikeDisplay test for that.
     */
    ServerTopicCommentDetailResponseBean mCommentDetailInfo;
    private TextView mCountNum;
    private List<String> mImageData;
    private LinearLayout mLLTitleBar;
    private ViewPager mViewPager;
    /**
     * Stays 0 when the image list extra is absent, so no fragments are built and the counter reads
     * "1/0" for position -1.
     */
    private int mDataSize = 0;
    private LinearLayout mBottomView;
    private ConstraintLayout mCl;
    private CommentEmojiTextView mBottomTopic;
    TextView mTopicLike;
    private TextView mTvCommentNum;

    /**
     * -1 when the intent has no position extra; setCountNum, share and onPicEvent all read -1 as
     * index 0.
     */
    int mCurrentPosition;
    private TopicImagePreviewViewModel mViewModel;
    /**
     * Number of comments added on the comment detail page, taken from its result, added to the
     * server count for display and handed back in goBack.
     */
    private int mAddCommentNum = 0;
    protected LoginService loginService;
    private String mBusinessId;
    private String[] permissions;
    /**
     * -1 means the comment page returned no like count; any other value replaces the local +1/-1
     * adjustment in setLikeDisplay and is also returned in goBack.
     */
    private int updateLikeNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the instrumentation covers the whole creation,
        // closed by activityCreateEndIns at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Resolved before any view is wired because the like, comment and share handlers all call
        // into it.
        loginService = ARouter.getInstance().navigation(LoginService.class);
        getViewModel();
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // Intent keys are used exactly as spelled, so callers must put the position under this
        // same key.
        mCurrentPosition = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", -1);
        mImageData = getIntent().getStringArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
        mCommentDetailInfo = getIntent().getParcelableExtra("community_topic_detail_info");
        mBusinessId = getIntent().getStringExtra("community_topic_business_id");
        if (mImageData != null) {
            mDataSize = mImageData.size();
        }
        // Order matters: the header needs mCommentDetailInfo already read, and setCountNum needs
        // mCountNum from the header and mDataSize from above.
        initHeaderView();
        setFragment();
        initBottomView();
        setCountNum();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getViewModel() {
        // Both callbacks copy the server's praise status into the bean and redraw with isAnim
        // false, so setLikeDisplay does not adjust the count a second time.
        mViewModel = new TopicImagePreviewViewModel(this, new MyOnActivityListener() {

            @Override
            public void addSuccess(SubmitTopicPraiseResponseBean submitTopicPraiseResponseBean, int position, int type) {
                mCommentDetailInfo.setPraiseStatus(submitTopicPraiseResponseBean.getPraiseStatus());
                // A like only adopts a positive server count; 0 keeps the local number.
                if (submitTopicPraiseResponseBean.getNum() > 0) {
                    mCommentDetailInfo.setPraiseNumber(submitTopicPraiseResponseBean.getNum());
                }
                setLikeDisplay(mTopicLike, false);
            }

            @Override
            public void deleteSuccess(SubmitTopicPraiseResponseBean submitTopicPraiseResponseBean, int position, int type) {
                mCommentDetailInfo.setPraiseStatus(submitTopicPraiseResponseBean.getPraiseStatus());
                // Unlike addSuccess, zero is accepted here because cancelling the last like can
                // leave no likes.
                if (submitTopicPraiseResponseBean.getNum() >= 0) {
                    mCommentDetailInfo.setPraiseNumber(submitTopicPraiseResponseBean.getNum());
                }
                setLikeDisplay(mTopicLike, false);
            }


        });
    }

    /**
     * Rebuilds the list with one fragment per image URL, in list order, so page index equals image
     * index.
     */
    private void addNewFragment(boolean isLocal, int fromKey) {
        fragments.clear();
        for (int i = 0; i < mDataSize; i++) {
            TopicImagePreviewFragment fragment = TopicImagePreviewFragment.newTopicInstance(mImageData.get(i), isLocal, fromKey);
            fragment.onClickListener(() -> {
                //交给Activity处理
                toggleTitleAndBottomBars();
            });
            fragments.add(fragment);
        }
        // The adapter is told to refresh only when one is already attached to the pager.
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The title bar's visibility is the only toggle state; the bottom container mCl always moves
     * in step with it.
     */
    public void toggleTitleAndBottomBars() {
        if (mLLTitleBar.getVisibility() == View.GONE) {
            mLLTitleBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLLTitleBar, View.VISIBLE);
            setBottomAnimation(mCl, true);
            // Offsets are in multiples of the title bar's own height, so -1 to 0 slides it down
            // from one full height above.
            setAnimation(-1, 0, mLLTitleBar);
        } else {
            mLLTitleBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLLTitleBar, View.GONE);
            setBottomAnimation(mCl, false);
            setAnimation(0, -1, mLLTitleBar);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setFragment() {
        mViewPager = findViewById(R.id.vp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Keeps mCurrentPosition in step with the pager, then refreshes the counter and sends
            // the swipe tracking event for the new image.
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                setCountNum();
                onPicEvent();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Missing extras default to ISLOCAL true and FROM_KEY 1028, which every fragment receives
        // unchanged.
        addNewFragment(getIntent().getBooleanExtra("ISLOCAL", true), getIntent().getIntExtra("FROM_KEY", 1028));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one onCommentClicked uses to open the comment detail page.
        if (requestCode == 2 && data != null) {
            boolean isLike = data.getBooleanExtra("community_topic_comment_praise", false);
            mAddCommentNum = data.getIntExtra("community_topic_self_add_comment_num", 0);
            updateLikeNumber = data.getIntExtra("community_topic_update_number", -1);
            // Display count is server count plus comments added there, e.g. 12 + 3 gives
            // formatNum(15).
            mTvCommentNum.setText(NumberUtils.formatNum(mCommentDetailInfo.getCommentNumber() + mAddCommentNum));
            // A changed like state is applied through setLikeDisplay with isAnim true, which sets
            // status and count. An unchanged state only takes a returned like number.
            if (mCommentDetailInfo.isPraise() != isLike) {
                mCommentDetailInfo.setParised(isLike);
                setLikeDisplay(mTopicLike, true);
            } else {
                if (updateLikeNumber != -1) {
                    mCommentDetailInfo.setPraiseNumber(updateLikeNumber);
                    // Zero or negative counts show the agree_with label instead of a number,
                    // matching setLikeDisplay.
                    if (mCommentDetailInfo.getPraiseNumber() <= 0) {
                        mTopicLike.setText(getResources().getString(R.string.community_topic_agree_with));
                    } else {
                        mTopicLike.setText(NumberUtils.formatNum(mCommentDetailInfo.getPraiseNumber()));
                    }
                }
            }
        }
    }

    /**
     * Inflates the custom title bar into the superclass's title container, with a top margin of
     * the status bar height so it sits below the status bar.
     */
    private void initHeaderView() {

        mLLTitleBar = findViewById(R.id.lib_car_chat_media_title_bar);
        mLLTitleBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLLTitleBar, View.VISIBLE);

        //标题栏
        View titleBar = LayoutInflater.from(this).inflate(R.layout.community_topic_image_preview_title_bar, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(params);

        TextView tvTitle = titleBar.findViewById(R.id.community_topic_preview_image_tv_title);
        mCountNum = titleBar.findViewById(R.id.community_topic_preview_count_num);
        RxUtils.clicks(titleBar.findViewById(R.id.community_topic_preview_image_back), 1000, this::onBackClicked);

        mLLTitleBar.addView(titleBar);
        // The superclass's own counter view is hidden because mCountNum in this title bar replaces
        // it.
        View countNumView = findViewById(R.id.tv_countNum);
        countNumView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(countNumView, View.GONE);

        // Without a detail bean the title keeps its layout text and only an error toast is shown.
        if (mCommentDetailInfo != null) {
            tvTitle.setText(getStringDate(DateUtils.parseDateTime(mCommentDetailInfo.getPublishTime())));
        } else {
            ToastUtils.showLong("数据异常，请稍后重试！！！");

        }
    }

    public void onBackClicked(Object click) throws Throwable {
        goBack();
    }

    /**
     * Formats with the default locale and time zone; a new formatter per call means no
     * SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    public static String getStringDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String dateString = dateFormat.format(date);
        return dateString;
    }

    /**
     * Shows a one-based position: index 2 of 5 images gives "3/5", and -1 gives "1/5".
     */
    final void setCountNum() {
        mCountNum.setText(String.format("%d/%d", (mCurrentPosition == -1 ? 0 : mCurrentPosition) + 1, mDataSize));
    }

    /**
     * Inflates the custom bottom bar into the superclass's bottom container and wires like, share
     * and comment clicks to the handlers below.
     */
    private void initBottomView() {
        mBottomView = findViewById(R.id.lib_car_chat_media_bottom_view);
        mBottomView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBottomView, View.VISIBLE);

        //底部栏
        View bottomView = LayoutInflater.from(this).inflate(R.layout.community_topic_image_preview_bottom_view, null);

        mCl = bottomView.findViewById(R.id.cl_community_bottom_topic);
        mBottomDisplayView = bottomView.findViewById(R.id.rv_community_bottom_topic);
        mBottomTopic = bottomView.findViewById(R.id.tv_community_bottom_topic);
        mTopicLike = bottomView.findViewById(R.id.tv_community_bottom_topic_like_num);
        RxUtils.clicks(mTopicLike, 1000, this::onLikeClicked);
        RxUtils.clicks(bottomView.findViewById(R.id.ll_community_bottom_topic_share), 1000, this::onShareClicked);
        mTvCommentNum = bottomView.findViewById(R.id.tv_community_bottom_topic_comment_num);
        RxUtils.clicks(mTvCommentNum, 1000, this::onCommentClicked);
        // A missing bean or zero comments shows the reply label instead of a number.
        if (mCommentDetailInfo == null || mCommentDetailInfo.getCommentNumber() == 0) {
            mTvCommentNum.setText(getResources().getString(R.string.community_topic_reply));
        } else {
            mTvCommentNum.setText(NumberUtils.formatNum(mCommentDetailInfo.getCommentNumber(), 10000, "w"));
        }
        mBottomView.addView(bottomView);
        // Drawn with isAnim false so the bean's status and count are shown as received.
        setLikeDisplay(mTopicLike, false);
        mBottomTopic.setText(mCommentDetailInfo == null ? "" : mCommentDetailInfo.getContent());
    }

    /**
     * Logged-in users toggle through the view model, which gets the current praise flag to choose
     * add or cancel; the result arrives in addSuccess or deleteSuccess. Long.parseLong throws
     * NumberFormatException if the id or mobile is not numeric.
     */
    public void onLikeClicked(Object click) throws Throwable {
        if (loginService.isLogin()) {
            mViewModel.addOrCancel(Long.parseLong(mCommentDetailInfo.getId()), Long.parseLong(loginService.getMobile()), 1020, 0, mCommentDetailInfo.isPraise());
        } else {
            RouterManager.navigation("/mgLogin/loginPage");
        }
    }

    /**
     * Sharing carries on only in permissionGranted; a refusal ends in permissionDenied.
     */
    public void onShareClicked(Object click) throws Throwable {
        PermissionsUtil.requestPermission(this, this, permissions);
    }

    /**
     * Needs both a login and a non-empty token; otherwise the login page opens. The result comes
     * back to onActivityResult under request code 2.
     */
    public void onCommentClicked(Object click) throws Throwable {
        if (loginService.isLogin()) {
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_topic_detail_info", mCommentDetailInfo);
                bundle.putString("title", getIntent().getStringExtra("title"));
                bundle.putInt("community_topic_comment_position", getIntent().getIntExtra("community_topic_comment_position", -1));
                bundle.putString("community_topic_business_id", mBusinessId);
                RouterManager.navigationForResult(this, "/community/TopicCommentDetailPage", 2, bundle);
            }
        } else {
            RouterManager.navigation("/mgLogin/loginPage");
        }
    }

    /**
     * isAnim true means the bean's praise flag was just flipped from the comment page result, so
     * status and count are adjusted here; false only redraws. Example: flag true, updateLikeNumber
     * -1, count 4 gives status 1, count 5 and a like event.
     */
    final void setLikeDisplay(TextView likeNumView, boolean isAnim) {
        if (mCommentDetailInfo == null) {
            ToastUtils.showLong("数据异常，请稍后重试！！！");
            return;
        }
        if (isAnim) {
            //点赞和取消，埋点
            if (mCommentDetailInfo.isPraise()) {
                mCommentDetailInfo.setPraiseStatus(1);
                if (updateLikeNumber != -1) {
                    mCommentDetailInfo.setPraiseNumber(updateLikeNumber);
                } else {
                    mCommentDetailInfo.setPraiseNumber(mCommentDetailInfo.getPraiseNumber() + 1);
                }
                onEvent(getIntent().getStringExtra("title"), mCommentDetailInfo.getId(), mCommentDetailInfo.getUserNickname());
            } else {
                mCommentDetailInfo.setPraiseStatus(0);
                if (updateLikeNumber != -1) {
                    mCommentDetailInfo.setPraiseNumber(updateLikeNumber);
                } else {
                    mCommentDetailInfo.setPraiseNumber(mCommentDetailInfo.getPraiseNumber() - 1);
                }
            }
        }
        if (mCommentDetailInfo.getPraiseNumber() <= 0) {
            likeNumView.setText(getResources().getString(R.string.community_topic_agree_with));
        } else {
            likeNumView.setText(NumberUtils.formatNum(mCommentDetailInfo.getPraiseNumber()));
        }
        Drawable drawable;
        // Status 0 shows the dislike icon; any other status shows the like icon.
        if (mCommentDetailInfo.getPraiseStatus() == 0) {
            drawable = getResources().getDrawable(R.drawable.community_icon_dislike_white);
        } else {
            drawable = getResources().getDrawable(R.drawable.community_icon_like_white);
        }
        int height = drawable.getIntrinsicHeight();
        // Bounds must be set because setCompoundDrawables uses the drawable's bounds as they are,
        // unlike setCompoundDrawablesWithIntrinsicBounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), height);
        likeNumView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Y values are fractions of the animated view's own height, so each whole unit moves it by one
     * full height over 200 ms.
     */
    private void setAnimation(int startY, int endY, View mBottomView) {
        TranslateAnimation alphaAnimation = new TranslateAnimation(
                //设置移动动画，float值位移动的起始值和结束值
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF, endY);
        alphaAnimation.setDuration(200); //设置动画持续周期
        mBottomView.startAnimation(alphaAnimation); // 设置动画并运行
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // If the view is GONE when the animation begins, it is made visible so the slide
                // can be seen.
                if (mBottomView.getVisibility() == View.GONE) {
                    mBottomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setBottomAnimation(View mBottomView, boolean direction) {
        // Distance is the pixel height of mBottomDisplayView, not of the animated view. With a
        // height of 120, true animates from 0 to -120 (up) and false from 0 to 120 (down).
        int matrixh = direction ? -mBottomDisplayView.getHeight() : mBottomDisplayView.getHeight();
        //控制物体上下移动的动画
        TranslateAnimation alphaAnimation = new TranslateAnimation(0f, 0f, 0f, matrixh);
        alphaAnimation.setDuration(200);
        mBottomView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The upward run makes a hidden bar visible as it starts; the downward run hides
                // it again in onAnimationEnd.
                if (mBottomView.getVisibility() == View.GONE) {
                    mBottomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the downward move leaves the view hidden afterwards. Without fillAfter, the
                // view returns to its laid-out place when the 200 ms run ends.
                if (!direction) {
                    mBottomView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the view model's subscriptions keeps late like or share callbacks from
        // touching views of a destroyed activity.
        mViewModel.disposeSubscribe();
        mCl.clearAnimation();
        mLLTitleBar.clearAnimation();
        super.onDestroy();
    }

    @Override
    public void permissionGranted(String[] permissions) {
        share();
    }

    public void share() {
        String shareImage = "";
        if (mImageData != null && !mImageData.isEmpty()) {
            // The currently shown image is used only for share tracking; the shared thumbnail
            // below is always the first image.
            shareImage = mImageData.get(mCurrentPosition == -1 ? 0 : mCurrentPosition);
        }
        // The current time is appended as mgTag, so each shared link differs even for the same
        // topic.
        String sharePage = Navigator.getTopicDeepLinkUrl(mBusinessId) + "&mgTag=" + System.currentTimeMillis();
        String shareTitle = getIntent().getStringExtra("title");
        String shareContent = mCommentDetailInfo.getContent();
        // Topics without text are shared with a default description string.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.community_activity_shared_topic);
        }
        String shareSmallImage = "";
        if (mImageData != null) {
            shareSmallImage = mImageData.get(0);
        }

        //设置小程序分享参数
        ShareManager share = new ShareManager(this);
        String mWeChatMPPath = share.getWeChatMPPath(sharePage, shareTitle, shareSmallImage, null, null);

        // The mini-program path returned above is appended to the webview page path and used with
        // the resized thumbnail.
        share.setWeChatMpParams(shareTitle, shareContent, "/pages/webview/webview" + mWeChatMPPath, share.getWxResizeImageUrl(shareSmallImage), sharePage);
        String finalShareImage = shareImage;
        share.goShare(sharePage, shareTitle, shareContent, shareSmallImage, shareType -> {
            onShareTracked(shareTitle, finalShareImage, shareType);
        });

        // The share count is reported right after goShare is called, separately from the per-type
        // tracking callback; with no login service the user id is null.
        mViewModel.updateShareCount(1020, mCommentDetailInfo.getId(), loginService == null ? null : loginService.getUserId());

    }

    /**
     * Called back by goShare with the chosen share type and sends the share_talk event with the
     * topic title and current image URL.
     */
    public void onShareTracked(String shareTitle, String shareImage, String shareType) {
        //topic分享成功埋点
        GIOTrackUtils.onEvent("share_talk",
            sgio -> {
                sgio.setString(KeyConstants.KEY_TOPIC_TITLE, shareTitle);
                sgio.setString(KeyConstants.KEY_SHARE_TYPE, shareType);
                sgio.setString(KeyConstants.KEY_TOPIC_PIC_URL, shareImage);
                return null;
            }
        );
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // Shows a toast telling the user to add the permissions in settings; nothing is shared.
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Uses the same extra keys that onActivityResult reads from the comment page, so the caller
     * can read both results the same way. The comment position is echoed from the launch intent.
     */
    private void goBack(){
        Intent intent = new Intent();
        intent.putExtra("community_topic_comment_praise", mCommentDetailInfo.isPraise());
        intent.putExtra("community_topic_comment_position", getIntent().getIntExtra("community_topic_comment_position", -1));
        intent.putExtra("community_topic_self_add_comment_num", mAddCommentNum);
        intent.putExtra("community_topic_update_number", updateLikeNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onEvent(String position, String topicId, String publishName) {
        // Sends the like_talk event with the values the caller passes and "yes" or "no" from the
        // current praise flag.
        GIOTrackUtils.onEvent("like_talk",
            gio -> {
                gio.setString(KeyConstants.KEY_TOPIC_ID, position);
                gio.setString(KeyConstants.KEY_TOPIC_PIC_URL, topicId);
                gio.setString(KeyConstants.KEY_TOPIC_TITLE, publishName);
                gio.setString(KeyConstants.KEY_OPERATING_TYPE, mCommentDetailInfo.isPraise() ? "yes" : "no");
                return null;
            });
    }

    /**
     * Sent on each page change with the intent title and the URL of the image now shown.
     */
    final void onPicEvent() {
        String id = "";
        if (mImageData != null && !mImageData.isEmpty()) {
            id = mImageData.get(mCurrentPosition == -1 ? 0 : mCurrentPosition);
        }
        String finalId = id;
        String position = getIntent().getStringExtra("title");
        GIOTrackUtils.onEvent("pictureswip_talk",
            gio -> {
                gio.setString(KeyConstants.KEY_TOPIC_ID, position);
                gio.setString(KeyConstants.KEY_TOPIC_PIC_URL, finalId);
                return null;
            });
    }

    @Override
    protected void onRestart() {
        // NBS hooks wrap the lifecycle call so the restart time between the begin and end calls is
        // measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor hears of the start before super.onStart, and the stop in onStop
        // likewise before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
