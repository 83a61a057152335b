/*
 * Shows one circle post with its comment thread and lets the viewer like, comment, reply and
 * share, and lets the author or a role-3 circle member manage the post and its commenters. After
 * injection, setUpView builds the header and list and asks the post presenter for the post. Its
 * success callback fills the header and starts the comment load, whose callbacks page the list
 * using the id of the last comment received. The three injected presenters report back through the
 * view methods here, and those callbacks share mTrendsDetailData, the adapter and the bottom
 * toolbar counts. Like and comment-count changes are written into the cached post and then
 * broadcast through the presenters.
 */
package com.obnonex.community.ui.social;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.tracker.GIOPageTrack;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.DateUtils;
import com.obnonex.community.R;
import com.obnonex.community.constant.SocialCommonConstants;
import com.obnonex.community.contract.SocialCarCycleCommentContract;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.databinding.CommunityActivityCarCycleTrendsDetailBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IDeleteCommentData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.dto.response.UserForbiddenStatus;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialPraiseViewData;
import com.obnonex.community.manager.data.vo.SocialUpdateCommentNumViewData;
import com.obnonex.community.manager.data.vo.SociallevelTwoPraiseViewData;
import com.obnonex.community.ui.social.delegate.SocialCarCycleCommentDelegate;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.utils.ShareTitleHelper;
import com.obnonex.community.utils.SocialGIOUtils;
import com.obnonex.community.utils.SocialOnClickUtils;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.SocialBottomToolBar;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.dialog.SocialExitCarCycleTipDialog;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.popup.CarCyclePresidentPopupWindow;
import com.obnonex.community.widget.span.ForumTagSpan;
import com.obnonex.community.widget.span.ForumTopicSpan;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.MgBottomDialog;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.obnonex.widget.tagtext.TagTextDelegate;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Routed activity that serves as the view for three presenter contracts and also as the item,
 * child, popup-click and permission listener, so many unrelated callbacks arrive on this one
 * instance and share its fields.
 */
@Route(path = "/mgCommunityCarCircle/trendsDetailPage")
public class SocialCarCycleTrendsDetailActivity extends BaseMVPActivity implements SocialCarCycleCommentContract.SocialCarCycleCommentView, SocialCarFriendContract.SocialCarFriendView, OnItemChildClickListener, SocialCarCyclePraiseContract.SocialCarCyclePraiseView, OnItemClickListener, View.OnClickListener, PermissionListener {


    /**
     * Used for loading, deleting and sharing the post, recommending it, and reading or changing a
     * member's forbid status.
     */
    @Inject
    SocialCarFriendContract.SocialCarFriendPresenter mPresenter;
    /**
     * Used for listing, inserting and deleting comments and for broadcasting comment-count
     * changes.
     */
    @Inject
    SocialCarCycleCommentContract.SocialCarCycleCommentPresenter mCommentPresenter;
    /**
     * Sends like requests for the post and for comments, and broadcasts the post's new like state.
     */
    @Inject
    SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter mPraisePresenter;

    /**
     * Footer shown when the thread has no comments. It is inflated once by initEmpty and kept, so
     * the same instance can later be passed to removeFooterView.
     */
    private View emptyView;
    /**
     * Post header added to the adapter as a header view. Because it sits at adapter position 0,
     * each comment's adapter position is its data index plus one.
     */
    private View headView;
    private SocialExitCarCycleTipDialog mDeleteDialog;
    /**
     * Paging cursor: the id of the last comment received, sent with each comment request. It stays
     * 0 until the first non-empty page arrives.
     */
    private long mLastCommentId;
    /**
     * Id of the comment author last long-pressed for management. forbiddenMemberSuccess compares
     * it with the post author to decide whether the post's cached forbid status changes.
     */
    private long mLongClickCommentUserId;
    private CommunityActivityCarCycleTrendsDetailBinding binding;
    private String mTitle = "";
    private RecyclerMultiItemTypeAdapter<ICommentItemData> mAdapter;
    private RelativeLayout rlBack;
    private RelativeLayout rlShare;
    private RecyclerView rv;
    private SocialBottomToolBar mBottomToolBar;
    /**
     * The most recently opened input dialog; insert results are reported back to it.
     */
    private TopicCommentInputEditDialog mTopicCommentInputEditDialog;
    /**
     * hashCode of the current input dialog. The dialog's callback map and the result maps carry
     * this tag, so input from an older dialog is dropped.
     */
    private int dialogTagCode;

    /**
     * Post id from the route extra "businessId"; it is the key for the detail request.
     */
    @Autowired(name = "businessId")
    String trendsId;

    /**
     * Route extra; when it equals 2 the header hides the circle tag.
     */
    @Autowired(name = "type")
    int type;

    /**
     * Optional extra. When it is non-empty, the first comment page scrolls to the first comment
     * once, and then the field is cleared.
     */
    @Autowired(name = "key_scroll_to_comment", required = false)
    String scrollToComment;

    private int mPage = 1;
    /**
     * The loaded post. It is null until showSocialTrendsDetailSuccess runs, which is why most
     * handlers check it first.
     */
    SocialCarFriendTrendsViewData mTrendsDetailData;

    private TextView tvTrendsTitle;
    private View carCycleTagView;
    private TextView tvCarOwner;
    private TextView tvUserName;
    private TextView tvPublishTime;
    private CommentEmojiTextView tvTrendsContent;
    private TextView tvCycleName;
    private TextView tvCycleDescription;
    private ImageView ivAvatar;
    private ImageView ivCyclePic;
    private ImageView ivEssence;
    private ImageView ivOfficial;
    private View lyTrendsPicSign;
    private View lyTrendsPicTwo;
    private View lyTrendsPicMultiple;
    private SocialHorizontalImageView horizontalImageView;


    /**
     * Storage permissions that goShare requests before sharing; they are filled in setUpData.
     */
    private String[] permissions;
    private ImageView ivShare;

    private CarCyclePresidentPopupWindow popupWindow;
    private SocialExitCarCycleTipDialog mForbiddenDialog;
    private LoginService loginService;

    /**
     * True when input was opened from the toolbar's commit button and false for edit or reply. It
     * selects the tracking labels in showInputDialog and insertCommentSuccess.
     */
    boolean isComment = false;

    private ImmersionBar immersionBar;


    @Override
    protected void injectComponent() {
        // Dagger injects the three presenters, using a module that wraps the shared data manager.
        // ARouter then fills the @Autowired fields, so trendsId, type and scrollToComment are only
        // usable after this point.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);

        // Each presenter is subscribed with this activity as its view so that its callbacks reach
        // the methods below.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.onSubscribe(this);
        }
        if (mPraisePresenter != null) {
            mPraisePresenter.onSubscribe(this);
        }
        mCommentPresenter.registerDeleteSubComment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_car_cycle_trends_detail;
    }

    @Override
    protected void setStatusBar() {
        // When the layout has no title bar, ImmersionBar is created but left unconfigured.
        View titleBar = findViewById(R.id.rl_title_bar);

        immersionBar = ImmersionBar.with(this);

        if (null == titleBar || null == immersionBar) {
            return;
        }
        immersionBar.navigationBarColor(R.color.black)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        // Both storage permissions are requested together; share runs only after both are granted.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // The login service is looked up through ARouter. The like handlers treat a null service
        // the same as a logged-out user.
        loginService = ARouter.getInstance().navigation(LoginService.class);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Binds the existing root view; the binding provides the toolbar, list, title buttons and
        // loading layout.
        binding = CommunityActivityCarCycleTrendsDetailBinding.bind(findViewById(R.id.rl_trends_detail));
        binding.executePendingBindings();
        mBottomToolBar = binding.bottomToolBar;
        rv = binding.rvList;

        rlBack = binding.rlBack;
        rlShare = binding.rlShare;

        ivShare = findViewById(R.id.iv_share);
        // The loading overlay gets a white background for page loads, while insert and delete
        // loading clear it to 0.
        binding.darkLoadingLayout.viewLoading.setBackgroundResource(R.color.c_ffffff);

        // Order matters: initRecyclerView adds headView to the adapter, so the header must be
        // inflated first.
        initHeadView();
        initRecyclerView();
        initCommentBottom();

        RxUtils.clicks(rlBack, 1000, unused -> finish());
        // Before the post has loaded, mTrendsDetailData is null and a tap goes straight to
        // sharing.
        RxUtils.clicks(rlShare, 1000, unused -> {
            // 自己发布或圈主显示管理弹窗，否则直接分享
            if (mTrendsDetailData != null
                    && (mTrendsDetailData.isMyPublish() || mTrendsDetailData.getLoginUserCircleRole() == 3)) {
                showPopupWindow();
            } else {
                goShare();
            }
        });
        // Retry only re-requests the post; the comment list is requested again from the success
        // callback.
        binding.darkLoadingLayout.tvRetry.setOnClickListener(v -> getTrendsDetail());

        // Starts the first load; every other piece of content waits for
        // showSocialTrendsDetailSuccess.
        getTrendsDetail();
    }

    private void initRecyclerView() {

        // A single delegate renders every comment row. The header added next takes adapter
        // position 0.
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.addItemType(new SocialCarCycleCommentDelegate());
        mAdapter.addHeaderView(headView);
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Only the praise and reply areas of a row dispatch child clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.ll_praise, R.id.ll_reply);
        mAdapter.setOnItemChildClickListener(this);

        // Long-press management is only available for role 3, and the code uses the given position
        // as an index into the data list.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mTrendsDetailData != null && mTrendsDetailData.getLoginUserCircleRole() == 3) {
                ICommentItemData itemData = (ICommentItemData) adapter.getData().get(position);

                // 自己的评论不能管理
                if (TextUtils.equals(LoginUserUtil.getUserId(), String.valueOf(itemData.getUserId()))) {
                    return false;
                }

                // Remembers the pressed user, then asks the presenter for that user's forbid
                // status. forbiddenStatusSuccess or forbiddenStatusFail then opens the manage
                // dialog with the same comment id and position.
                if (null != mPresenter && null != itemData) {
                    mLongClickCommentUserId = itemData.getUserId();
                    mPresenter.forbiddenStatus(mTrendsDetailData.getCircleId(), String.valueOf(itemData.getUserId()), itemData.getCommentId(), position);
                }
            }
            return false;
        }); // 会员管理

        // Each load-more request fetches the comments after mLastCommentId. Nothing is requested
        // while the post is still unloaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;

            if (mTrendsDetailData != null) {
                getCommentList(mTrendsDetailData.getId());
            }
        });
    }


    /**
     * Builds a bottom menu whose index 0 is always delete. Index 1 is added only for a role-3
     * viewer acting on another user's comment. A forbidStatus of 1 labels it as lifting the ban;
     * any other value, including the 0 passed on lookup failure, offers forbidding.
     */
    private void showManageDialog(int forbidStatus, String userId, long commentId, int position) {
        if (mTrendsDetailData == null) {
            return;
        }

        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(this);
        builder.addMenu(getString(R.string.community_deleted_comment));

        // 圈主管理他人评论时可禁言或解禁
        if (mTrendsDetailData.getLoginUserCircleRole() == 3 && !TextUtils.equals(LoginUserUtil.getUserId(),
                String.valueOf(userId))) {
            builder.addMenu(getString(forbidStatus == 1 ? R.string.community_member_mange_Lifting_user : R.string.community_member_mange_forbidden_user));
        }

        // Menu indices follow the order items were added, so i == 1 can only occur when the forbid
        // item exists.
        builder.setOnMenuClickListener((v, i) -> {
            if (i == 0) {
                showDeletedDialog(commentId, position);
            } else if (i == 1 && mPresenter != null) {
                showForbiddenMemberDialog(String.valueOf(userId), forbidStatus);
            }
        })
                .create()
                .show();
    }

    /**
     * Header views are looked up only on the first call; a later call would reuse them but
     * register the tag click again.
     */
    private void initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.community_layout_car_cycle_trends_detail_head, null);
            tvTrendsTitle = headView.findViewById(R.id.tv_trends_title);
            carCycleTagView = headView.findViewById(R.id.ly_car_cycle_tag);
            tvUserName = headView.findViewById(R.id.tv_user_name);
            tvPublishTime = headView.findViewById(R.id.tv_publsh_time);
            tvTrendsContent = headView.findViewById(R.id.tv_trends_content);
            tvCarOwner = headView.findViewById(R.id.tv_car_owner);
            ivAvatar = headView.findViewById(R.id.iv_avatar);
            ivEssence = headView.findViewById(R.id.iv_essence);
            ivOfficial = headView.findViewById(R.id.iv_official);

            tvCycleName = headView.findViewById(R.id.tv_cycle_name);
            tvCycleDescription = headView.findViewById(R.id.tv_cycle_description);
            ivCyclePic = headView.findViewById(R.id.iv_cycle_pic);

            lyTrendsPicSign = headView.findViewById(R.id.layout_sign_img);
            lyTrendsPicTwo = headView.findViewById(R.id.layout_two_img);
            lyTrendsPicMultiple = headView.findViewById(R.id.layout_multiple_img);
            horizontalImageView = headView.findViewById(R.id.view_horizontal_image_view);
        }

        if (carCycleTagView != null) {// 兴趣圈跳转详情
            // Category 2 opens the topic page with the classify id and circle name; other
            // categories open the circle page by circle id. Taps before the post loads do nothing.
            RxUtils.clicks(carCycleTagView, 1000, unused -> {
                if (mTrendsDetailData != null) {
                    if (2 == mTrendsDetailData.getCircleCategory()) {
                        Navigator.navigate2TopicDetailPage("" + mTrendsDetailData.getClassifyId(),
                                mTrendsDetailData.getCircleName());
                    } else {
                        Navigator.navigate2CarCycleDetailPage(mTrendsDetailData.getCircleId());
                    }
                }
            });
        }
    }

    private void initCommentBottom() {
        if (mBottomToolBar != null) {
            // Edit and commit both open a top-level input dialog and differ only in isComment;
            // commit also sends a navigation tracking event.
            mBottomToolBar.showButton();
            mBottomToolBar.setOnSocialBottomToolBarEvent(new SocialBottomToolBar.OnSocialBottomToolBarEvent() {
                @Override
                public void onEdit(View v) {
                    isComment = false;
                    showInputDialog(null);
                }

                @Override
                public void onCommit(View v) {
                    isComment = true;
                    showInputDialog(null);

                    // Reads mTrendsDetailData, so this event needs the post to be loaded.
                    SocialGIOUtils.saicGioEvent("mg_socialcircle_member_nav_click", new HashMap<String, String>() {
                        {

                            put("taggedContentId", mTrendsDetailData.getCircleName());
                            put("navigationBarName", "发表评论");
                            put("pagePar", "帖子详情页");
                            put("topic", mTrendsDetailData.getTopicName());
                            put("memberName", "");
                            put("content_id", String.valueOf(mTrendsDetailData.getId()));
                        }
                    });
                }

                @Override
                public void onLike(View v) {
                    // The like is applied locally first. The presenter receives the state from
                    // before the toggle, and then the flag and count flip. Example: liked with 10
                    // likes sends praise(true, ...), then the state becomes unliked with 9 likes
                    // and the toolbar is refreshed.
                    if (loginService != null && loginService.isLogin()) {
                        mPraisePresenter.praise(mTrendsDetailData.isPraise(), mTrendsDetailData.getId(),
                                LoginUserUtil.getUserId(), "1020");
                        mTrendsDetailData.setPraise(!mTrendsDetailData.isPraise());
                        if (mTrendsDetailData.isPraise()) {
                            mTrendsDetailData.setPraiseNum(mTrendsDetailData.getPraiseNum() + 1);
                        } else {
                            mTrendsDetailData.setPraiseNum(mTrendsDetailData.getPraiseNum() - 1);
                        }
                        setBottomPraise(mTrendsDetailData);

                        // 给发帖点赞状态
                        SocialPraiseViewData viewData = new SocialPraiseViewData();
                        // The broadcast carries the post id, business type 1020 and the new like
                        // state after the toggle.
                        viewData.setBusinessId(mTrendsDetailData.getId());
                        viewData.setBusinessType(1020);
                        viewData.setPraise(mTrendsDetailData.isPraise());
                        mPraisePresenter.sendPraiseBroadcast(viewData);
                    } else {
                        // A logged-out user is sent to the login page and no like state changes.
                        RouterManager.navigation("/mgLogin/loginPage");
                    }
                }
            });
        }

    }

    private void initEmpty() {
        // Inflated once without a parent and reused by every later empty or non-empty check.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.community_layout_car_cycle_comment_empty, null,
                    false);

        }
    }

    /**
     * Creates a fresh dialog on each call. Null data opens a top-level comment, and a comment item
     * opens a reply to it. The tag passed in is this activity's hashCode, while dialogTagCode
     * stores the dialog's own hashCode.
     */
    final void showInputDialog(ICommentItemData data) {
        mTopicCommentInputEditDialog = TopicCommentInputEditDialog.newInstance(data, hashCode(), "发表评论");
        dialogTagCode = mTopicCommentInputEditDialog.hashCode();
        mTopicCommentInputEditDialog.show(getSupportFragmentManager());
        mTopicCommentInputEditDialog.setInputListener(map -> {
            int tagCode = (int) map.get("comment_msg_dialog_tag");
            // dialogTagCode changes with each new dialog, so a callback from an earlier dialog is
            // ignored here.
            if (tagCode != dialogTagCode) {
                return;
            }
            String content = (String) map.get("comment_msg_send_content");
            boolean isLevel1 = (boolean) map.get("comment_msg_send_LEVEL1");
            String callIds = (String) map.get("comment_msg_send_call_ids");
            // The login user id is parsed as a long and sent as the author of either kind of
            // insert.
            long userId = Long.parseLong(LoginUserUtil.getUserId());

            if (isLevel1) {
                // Level 1 inserts a top-level comment with all reply-target fields set to 0. Level
                // 2 passes the reply target ids read from the dialog's map.
                mCommentPresenter.insertComment(mTrendsDetailData.getId(), 1020, 1, userId, content, 0, 0, 0, callIds,
                        0);
            } else {
                long comment2Id = (long) map.get("comment_msg_send_comment2Id");
                long comment2UserId = (long) map.get("comment_msg_send_comment2userId");
                long commentToCommentId = (long) map.get("comment_msg_send_commenttocommentId");
                long level1UserId = (long) map.get("comment_msg_send_level1_userid");
                mCommentPresenter.insertComment(mTrendsDetailData.getId(), 1020, 2, userId, content, comment2Id,
                        comment2UserId, commentToCommentId, callIds, level1UserId);
            }

        });

        // Labels depend on isComment, which onCommit sets to true and onEdit and onItemClick set
        // to false before calling here.
        GIOTrackUtils.onEvent("mg_comment_click", new HashMap<String, String>() {
            {
                if (isComment) {
                    put(SocialCommonConstants.PAGE_NAME, SocialCommonConstants.PAGE_NAME_POST_DETAIL);
                    put(SocialCommonConstants.ELEMENT_NAME, SocialCommonConstants.ELEMENT_NAME_NAV_COMMENT);
                    put(SocialCommonConstants.ELEMENT_POSITION, "底部");
                    put(SocialCommonConstants.ELEMENT_FUNCTION, "发表");
                } else {
                    put(SocialCommonConstants.PAGE_NAME, SocialCommonConstants.PAGE_NAME_POST_DETAIL);
                    put(SocialCommonConstants.ELEMENT_NAME, SocialCommonConstants.ELEMENT_NAME_COMMENT_4_USER);
                    put(SocialCommonConstants.ELEMENT_POSITION, "区域位置^1-1");
                    put(SocialCommonConstants.ELEMENT_FUNCTION, "回帖");
                }

                put(SocialCommonConstants.ELEMENT_TYPE, SocialCommonConstants.ELEMENT_TYPE_BUTTON);
                put(SocialCommonConstants.REMARK_1, SocialCommonConstants.REMARK_NULL);
                put(SocialCommonConstants.USER_REMARK, SocialCommonConstants.REMARK_NULL);
                put(SocialCommonConstants.USER_CIRCLE_NAME, mTrendsDetailData.getCircleName());
                put(SocialCommonConstants.USER_TABLE_NAME, SocialCommonConstants.GIO_INTEREST_CIRCLE_TABLE_NAME);
                put(SocialCommonConstants.TOPIC_NAME, mTrendsDetailData.getTopicName());
                put(SocialCommonConstants.TOPIC_ID, String.valueOf(mTrendsDetailData.getTopicId()));
                put(SocialCommonConstants.POST_ID, String.valueOf(mTrendsDetailData.getId()));
                put(SocialCommonConstants.POST_TYPE, mTrendsDetailData.getTrendsContentType());
                put(SocialCommonConstants.POST_SOURCE, SocialCommonConstants.POST_SOURCE_H5);
            }
        });
    }

    private void showDeletedDialog(long commentId, int position) {
        // Tapping the dialog root or cancel only dismisses it. Delete sends the comment id and
        // data position, and deleteCommentSuccess receives the position back.
        final SaicSimpleDialog simpleDialog = new SaicSimpleDialog(SocialCarCycleTrendsDetailActivity.this,
                R.layout.community_topic_comment_delete_dialog, 0, 16);
        simpleDialog.addClickListener(R.id.community_dialog_root, (di, view) -> di.dismiss());

        simpleDialog.addClickListener(R.id.community_tv_pop_delete, (di, view) -> {
            mCommentPresenter.deleteComment(commentId, position);
            di.dismiss();
        });

        simpleDialog.addClickListener(R.id.community_tv_pop_cancel, (di, view) -> di.dismiss());

        simpleDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When SocialOnClickUtils.check() returns true, the tap is dropped.
        if (SocialOnClickUtils.check()) {
            return;
        }

        ICommentItemData data = (ICommentItemData) adapter.getData().get(position);
        // Tapping your own comment offers deletion; tapping anyone else's opens a reply to that
        // comment.
        if (TextUtils.equals(LoginUserUtil.getUserId(), String.valueOf(data.getUserId()))) {
            showDeletedDialog(data.getCommentId(), position);
        } else {
            isComment = false;
            showInputDialog(data);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SocialOnClickUtils.check()) {
            return;
        }

        // The row is read as a CommentItemEntity even though the adapter is typed on
        // ICommentItemData.
        CommentItemEntity itemData = (CommentItemEntity) adapter.getData().get(position);
        if (itemData == null) {
            return;
        }

        if (view.getId() == R.id.ll_praise) {// 点赞
            if (loginService == null || !loginService.isLogin()) {
                RouterManager.navigation("/mgLogin/loginPage");

                return;
            }

            // The request carries the comment's state from before the toggle; then only the local
            // flag flips, and the displayed count is left as it is.
            mPraisePresenter.praise(itemData.isPraise(), itemData.getCommentId(), LoginUserUtil.getUserId(), "1021");
            setPraiseStatus(itemData, position);

        } else if (view.getId() == R.id.ll_reply) {
            // The full reply page opens only when the comment already has replies. It receives the
            // item, its ids, the post and circle ids, whether the viewer is role 3, and business
            // type 1019.
            if (itemData.getReplyList().size() > 0) {
                boolean isLeader = mTrendsDetailData.getLoginUserCircleRole() == 3;
                ARouter.getInstance().build("/community/commentList").withSerializable("KEY_ITEM_DATA", itemData)
                        .withString("businessId", String.valueOf(itemData.getBusinessId()))
                        .withString("commentId", String.valueOf(itemData.getCommentId()))
                        .withString("trendsId", "" + mTrendsDetailData.getId())
                        .withString("circleId", mTrendsDetailData.getCircleId())
                        .withString("title", mTrendsDetailData.getCircleName())
                        .withBoolean("club_leader", isLeader)
                        .withString("topicName", mTrendsDetailData.getTopicName())
                        .withBoolean("fromTopic", true)
                        .withInt("businessType", 1019)
                        .navigation();
            }
        }
    }

    private void getTrendsDetail() {
        // Requests the post by the routed string id.
        mPresenter.getSocialTrendsDetail(trendsId);
    }

    private void getCommentList(long trendsId) {
        // Always uses business type "1020" and the current cursor, which is 0 for the first page.
        mCommentPresenter.getCommentList(trendsId, "1020", mLastCommentId);

    }

    @Override
    public void showSocialTrendsDetailEmpty() {
        // The post came back empty: the share icon is hidden, the empty view is made white, the
        // loading layout goes to state 3 and the list is cleared.
        if (ivShare != null) {
            ivShare.setVisibility(View.GONE);
        }
        binding.darkLoadingLayout.viewEmpty.setBackgroundColor(getResources().getColor(R.color.c_ffffff));
        binding.darkLoadingLayout.setState(3);
        mAdapter.setList(null);
    }

    @Override
    public void showSocialTrendsDetailSuccess(SocialCarFriendTrendsViewData data) {
        binding.darkLoadingLayout.setState(1);
        rv.setVisibility(View.VISIBLE);
        mBottomToolBar.setVisibility(View.VISIBLE);
        rlShare.setVisibility(View.VISIBLE);

        // Stored before the comment request, so paging and comment callbacks can read the post's
        // id and role.
        mTrendsDetailData = data;
        setBottomPraise(data);
        getCommentList(data.getId());

        tvUserName.setText(StringUtils.isNull(data.getUserName()));
        // Publish time is shown as a relative string through DateUtils.friendlyTime with mode 3.
        tvPublishTime.setText(DateUtils.friendlyTime(data.getPublishTime(), 3));
        StringUtils.loadPic(this, ivAvatar, data.getAvatar());

        // 自己发布或圈主时右上角显示更多，否则显示分享
        if (null != ivShare) {
            // Mirrors the rlShare click branch: own posts and role-3 viewers see the more icon,
            // which opens the management popup.
            if (data.isMyPublish() || data.getLoginUserCircleRole() == 3) {
                ivShare.setImageResource(R.drawable.community_icon_title_more);
            } else {
                ivShare.setImageResource(R.drawable.community_icon_top_title_share);
            }
        }

        //勋章显示
        if (data.getMedalViewDataList() != null && data.getMedalViewDataList().size() > 0) {
            horizontalImageView.setVisibility(View.VISIBLE);
            // The max count is set to the list size before the medal data is passed in.
            horizontalImageView.setMaxCount(data.getMedalViewDataList().size());
            horizontalImageView.initDatas(data.getMedalViewDataList());
        } else {
            horizontalImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContentTitle())) {
            tvTrendsTitle.setVisibility(View.VISIBLE);
            mTitle = data.getContentTitle();
            tvTrendsTitle.setText(data.getContentTitle());
        } else {
            tvTrendsTitle.setVisibility(View.GONE);
        }

        // The displayed text is an optional "置顶" tag, then an optional topic label, then the body.
        // Each span is placed at the running offset of the text before it.
        if (!TextUtils.isEmpty(data.getTrendsContent())) {
            tvTrendsContent.setVisibility(View.VISIBLE);
            List<TagTextDelegate.ISpan> spanList = new ArrayList<>();

            StringBuilder contentBuilder = new StringBuilder();

            if (data.isTop()) {
                ForumTagSpan span = new ForumTagSpan(tvTrendsContent.getContext(), "置顶", Color.parseColor("#FF3399FF"),
                        R.layout.community_tv_top_tags);
                spanList.add(span);
                contentBuilder.append("置顶");
            }

            String topicName = data.getTopicName();
            if (topicName != null && !TextUtils.isEmpty(topicName)) {

                String topic = tvTrendsContent.getContext().getResources().getString(R.string.community_topic_name,
                        topicName
                );
                ForumTopicSpan topicSpan = new ForumTopicSpan(data.getTopicId(), topic, Color.parseColor("#FF3399FF"));
                // Tapping the topic span opens the topic detail page with the topic name and id.
                topicSpan.setSpanClickListener(view -> ARouter.getInstance().build("/community/TopicDetailPage")
                        .withString("title", data.getTopicName())
                        .withString("businessId", String.valueOf(data.getTopicId()))
                        .navigation()
                );
                spanList.add(topicSpan);
                contentBuilder.append(topic);
            }

            contentBuilder.append(data.getTrendsContent());

            CommentEmojiTextView.TextBuilder textBuilder = tvTrendsContent.newTextBuilder(contentBuilder);

            // Each span starts at the total length of the spans before it. Example: with the top
            // tag and a topic, the tag sits at 0, the topic at 2 (the length of "置顶"), and the
            // body follows the topic.
            if (spanList.size() > 0) {
                int number = 0;
                for (TagTextDelegate.ISpan span : spanList) {
                    textBuilder.set(span, number);
                    number = number + span.getContent().length();
                }
            }
            textBuilder.build();
        } else {
            tvTrendsContent.setVisibility(View.GONE);
        }
        // Only an essence status of exactly "1" shows the essence badge.
        if (TextUtils.equals(data.getEssenceStatus(), "1")) {
            ivEssence.setVisibility(View.VISIBLE);
        } else {
            ivEssence.setVisibility(View.GONE);
        }

        //1单张，2双张，3多张
        switch (data.getItemType()) {
            case 1:
                lyTrendsPicSign.setVisibility(View.VISIBLE);
                StringUtils.showTrendsPhoto(lyTrendsPicSign, data.getTrendsPhotoList());
                break;
            case 2:
                lyTrendsPicTwo.setVisibility(View.VISIBLE);
                StringUtils.showTrendsPhoto(lyTrendsPicTwo, data.getTrendsPhotoList());
                break;
            case 3:
                lyTrendsPicMultiple.setVisibility(View.VISIBLE);
                StringUtils.showTrendsPhoto(lyTrendsPicMultiple, data.getTrendsPhotoList());
                break;
            // Any other item type leaves all three picture layouts as they were.
            default:
        }

        if (data.isOfficial()) {//兴趣社官方账号
            ivOfficial.setVisibility(View.VISIBLE);
        } else {
            ivOfficial.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getCarOwner())) {
            tvCarOwner.setVisibility(View.VISIBLE);
            StringUtils.setCarOwnerTag(tvCarOwner.getContext(), tvCarOwner, data.getCarOwner(), data.getCarOwnerType());
        } else {
            tvCarOwner.setVisibility(View.GONE);
        }

        // type 为 2 时不显示兴趣圈标签
        if (type != 2 && !TextUtils.isEmpty(data.getCircleName())) {
            // The description is the formatted joined-member count inserted into the string
            // resource.
            carCycleTagView.setVisibility(View.VISIBLE);
            tvCycleName.setText(StringUtils.isNull(data.getCircleName()));
            String dataFormat = String.format(tvCycleDescription.getContext().getString(R.string.community_car_friend_num_cycle), StringUtils.formatNum(data.getJoinCircleNum()));
            tvCycleDescription.setText(dataFormat);
            StringUtils.loadPic(this, ivCyclePic, data.getCircleIcon());
        } else {
            carCycleTagView.setVisibility(View.GONE);
        }

        // Page tracking is registered after the data is set, so its variables include the circle
        // and post fields.
        setGioPage();
    }

    @Override
    public void showSocialTrendsDetailFailed(Throwable e, boolean isRefresh) {
        // The content is hidden behind the error state only on a refresh or when no comments are
        // loaded; otherwise the current content stays on screen.
        if (isRefresh || mAdapter.getData().size() == 0) {
            rv.setVisibility(View.GONE);
            mBottomToolBar.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
            binding.darkLoadingLayout.setState(2);
        }

        // Tracking is registered even on failure; getPageVariable returns an empty map while no
        // post is loaded.
        setGioPage();
    }

    @Override
    public void showCommentListEmpty() {
        // Marks loading as done and adds the empty footer to the adapter.
        binding.darkLoadingLayout.setState(1);
        initEmpty();
        mAdapter.addFooterView(emptyView);
    }

    @Override
    public void showCommentListSuccess(List<ICommentItemData> commentItemList) {
        // Decision order: no stored and no new comments shows the empty footer; a null list is
        // otherwise ignored; the first non-empty page replaces the list; later pages append; the
        // cursor then moves; and the page size of 20 decides whether more can load.
        if (mAdapter.getData().size() == 0 && (commentItemList == null || commentItemList.size() == 0)) {
            insertOrDeleteCommentShowEmpty();
            return;
        }

        if (commentItemList == null) {
            return;
        }

        if (mAdapter.getData().size() == 0 && commentItemList.size() > 0) {
            binding.darkLoadingLayout.setState(1);
        }

        if (commentItemList.size() > 0) {
            if (mAdapter.getData().size() == 0) {
                mAdapter.setNewInstance(commentItemList);
                rv.scheduleLayoutAnimation();

                if (!TextUtils.isEmpty(scrollToComment)) {
                    scrollToComment = null;
                    // Position 1 is the first comment, because the header occupies position 0.
                    rv.scrollToPosition(1);
                }
            } else {
                mAdapter.addData(commentItemList);
            }

            // The next page starts after this page's last comment id.
            mLastCommentId = commentItemList.get(commentItemList.size() - 1).getCommentId();
        }

        // A page of 20 keeps load-more enabled with loadMoreComplete. Example: a page of 7 calls
        // loadMoreEnd(false) and stops paging.
        if (commentItemList.size() < 20) {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void insertCommentLoading() {
        if (binding != null) {
            // Clears the overlay background to 0 for the "发布中" state, unlike showLoading, which
            // uses white.
            binding.darkLoadingLayout.viewLoading.setBackgroundResource(0);
            binding.darkLoadingLayout.tvMessage.setText("发布中");
            binding.setState(0);
        }
    }

    @Override
    public void insertCommentSuccess(ICommentItemData data) {
        if (binding != null) {
            binding.setState(1);
        }

        // A result that is not a CommentItemEntity only shows a failure toast, and the dialog is
        // not notified.
        if (data instanceof CommentItemEntity) {

            final CommentItemEntity itemData = (CommentItemEntity) data;

            // The result map carries dialogTagCode so the dialog can match it, plus the task
            // status and energy from the returned entity.
            Map<String, Object> map = new HashMap<>();
            map.put("comment_msg_comment_result_is_success", true);
            map.put("comment_msg_dialog_tag", dialogTagCode);
            map.put("comment_msg_comment_task_status", itemData.getTaskStatus());
            map.put("comment_msg_comment_task_energy", itemData.getEnergy());
            if (mTopicCommentInputEditDialog != null) {
                mTopicCommentInputEditDialog.onSendSuccess(map);
            }

            SocialGIOUtils.commentGioEvent(String.valueOf(data.getCommentId()), mTrendsDetailData.getCircleName(),
                    mTrendsDetailData.getTopicName(),
                    String.valueOf(mTrendsDetailData.getId()),
                    isComment ? "帖子详情页底部导航评论" :
                            "帖子详情页用户回复");
            // The count is bumped and broadcast before the list is updated.
            commentNumChange(true);

            // A reply is appended to the parent whose id equals its comment2Id, and the search
            // stops at the first match. A parent with a null reply list is left unchanged. A
            // top-level comment is inserted at data index 0.
            if (itemData.getLevel() != 1) {
                for (ICommentItemData commentItemData : mAdapter.getData()) {
                    if (commentItemData != null && commentItemData.getCommentId() == itemData.getComment2Id()) {
                        if (commentItemData.getReplyList() != null) {
                            commentItemData.getReplyList().add(itemData);
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            } else {
                mAdapter.addData(0, itemData);
                rv.scrollToPosition(0);
            }

            // Load-more is ended after every successful insert.
            mAdapter.getLoadMoreModule().loadMoreEnd();
            MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "您的评论已提交审核，审核通过后将显示");

            // Removes the empty footer now that the list has at least the new item, or shows it if
            // the list is still empty.
            insertOrDeleteCommentShowEmpty();
        } else {
            MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "发表失败");
        }
    }

    private void showForbiddenMemberDialog(String userId, int forbidStatus) {
        final SaicSimpleDialog simpleDialog = new SaicSimpleDialog(SocialCarCycleTrendsDetailActivity.this,
                R.layout.community_topic_comment_forbidden_dialog, 0, 16);
        // The prompt and the request both follow the current status: status 1 offers lifting the
        // ban, and anything else offers forbidding.
        simpleDialog.setText(R.id.tvContent, forbidStatus == 1 ? "确定解禁该用户吗？" : "确定禁言该用户吗？");
        simpleDialog.addClickListener(R.id.community_dialog_root, (di, view) -> di.dismiss());

        simpleDialog.addClickListener(R.id.community_tv_pop_delete, (di, view) -> {
            // Sends the opposite status: a current 1 sends 0, and any other value sends 1. The
            // final true is the fromList flag that forbiddenMemberSuccess receives.
            mPresenter.forbiddenMember(mTrendsDetailData.getCircleId(), userId, forbidStatus == 1 ? 0 : 1, 0, true);
            di.dismiss();
        });

        simpleDialog.addClickListener(R.id.community_tv_pop_cancel, (di, view) -> di.dismiss());

        simpleDialog.show();
    }

    @Override
    public void insertCommentFailed(String message) {
        // Failure is reported through onSendSuccess as well, with the success flag false, so the
        // dialog learns the result; the message is also toasted.
        if (binding != null) {
            binding.setState(1);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("comment_msg_comment_result_is_success", false);
        map.put("comment_msg_dialog_tag", dialogTagCode);
        if (mTopicCommentInputEditDialog != null) {
            mTopicCommentInputEditDialog.onSendSuccess(map);
        }

        MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, message);
    }

    @Override
    public void showLoading() {
        // Full-page loading with a white background and the "加载中" message.
        if (binding != null) {
            binding.darkLoadingLayout.viewLoading.setBackgroundResource(R.color.c_ffffff);
            binding.darkLoadingLayout.tvMessage.setText("加载中");
            binding.setState(0);
        }
    }

    @Override
    public void showDeleteTrendsSuccess(long trendsId) {
        // Leaves the page once the post is deleted.
        MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "删除成功");
        finish();
    }

    @Override
    public void showDeleteTrendsFailed(Throwable e) {
        MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "删除失败");
    }


    @Override
    public void deleteCommentLoading() {
        // Same transparent overlay as insert loading, but with the "加载中" message.
        if (binding != null) {
            binding.darkLoadingLayout.viewLoading.setBackgroundResource(0);
            binding.darkLoadingLayout.tvMessage.setText("加载中");
            binding.setState(0);
        }
    }

    @Override
    public void deleteCommentSuccess(IDeleteCommentData data, int position) {
        // A position past the current data, for example after the list changed while the request
        // was pending, is ignored.
        if (mAdapter == null || mAdapter.getData() == null || position >= mAdapter.getData().size()) {
            return;
        }

        if (binding != null) {
            binding.setState(1);
        }
        // The count drops by one and is broadcast before the row at the data index is removed.
        commentNumChange(false);
        mAdapter.remove(position);
        MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "评论删除成功");
        insertOrDeleteCommentShowEmpty();
    }

    @Override
    public void deleteCommentFailed() {
        if (binding != null) {
            binding.setState(1);
        }
        MGToast.showLongToast(SocialCarCycleTrendsDetailActivity.this, "删除失败");
    }

    /**
     * Shows the empty footer when no comments remain; otherwise removes it, creating it first if
     * needed.
     */
    private void insertOrDeleteCommentShowEmpty() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getData().size() <= 0) {
            showCommentListEmpty();
        } else {
            initEmpty();
            mAdapter.removeFooterView(emptyView);
        }
    }

    @Override
    public void updateCommentList(CommentItemEntity commentItemEntity, boolean isInsert) {
        // 刷新列表
        if (mAdapter != null && mAdapter.getData() != null) {
            for (ICommentItemData commentItemData : mAdapter.getData()) {
                if (commentItemData.getCommentId() == commentItemEntity.getComment2Id()) {
                    if (isInsert) {
                        commentItemData.getReplyList().add(0, commentItemEntity);
                        mAdapter.notifyDataSetChanged();
                        commentNumChange(true);
                    } else {
                        for (int i = 0; i < commentItemData.getReplyList().size(); i++) {
                            if (commentItemData.getReplyList().get(i).getCommentId() == commentItemEntity.getCommentId()) {
                                commentItemData.getReplyList().remove(i);
                                mAdapter.notifyDataSetChanged();
                                commentNumChange(false);
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void updatePraiseStatus(SociallevelTwoPraiseViewData praise) {
        // Level true matches top-level comments by id; level false searches every comment's reply
        // list for the id.
        if (praise != null && mAdapter != null && mAdapter.getData() != null) {
            for (ICommentItemData commentItemData : mAdapter.getData()) {
                if (praise.isLevel()) {
                    if (commentItemData.getCommentId() == praise.getCommentId()) {
                        commentItemData.setPraiseStatus(praise.isPraise());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < commentItemData.getReplyList().size(); i++) {
                        if (commentItemData.getReplyList().get(i).getCommentId() == praise.getCommentId()) {
                            commentItemData.getReplyList().get(i).setPraiseStatus(praise.isPraise());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the formatted comment and like counts and the like state from the given post data.
     */
    final void setBottomPraise(SocialCarFriendTrendsViewData data) {
        if (mBottomToolBar != null) {
            mBottomToolBar.setCommentCount(StringUtils.formatCommentNum(data.getCommentNum()));
            mBottomToolBar.setLikeCount(StringUtils.formatPraiseNum(data.getPraiseNum()));
            mBottomToolBar.setLikeView(data.isPraise());
        }
    }

    /**
     * Adjusts the cached count by one, shows it, stores it and broadcasts the post id with the
     * direction. Example: 5 comments and an insert gives 6 on the toolbar and in
     * mTrendsDetailData.
     */
    private void commentNumChange(boolean isInsert) {
        if (mBottomToolBar != null && mTrendsDetailData != null) {
            int commentNum;
            if (isInsert) {
                commentNum = mTrendsDetailData.getCommentNum() + 1;
            } else {
                commentNum = mTrendsDetailData.getCommentNum() - 1;
            }
            mBottomToolBar.setCommentCount(StringUtils.formatCommentNum(commentNum));

            mTrendsDetailData.setCommentNum(commentNum);
            SocialUpdateCommentNumViewData viewData = new SocialUpdateCommentNumViewData();
            viewData.setId(mTrendsDetailData.getId());
            viewData.setInsertComment(isInsert);
            mCommentPresenter.sendUCommentNumBroadcast(viewData);
        }
    }

    /**
     * Flips the comment's like flag and refreshes its row. Position + 1 accounts for the header at
     * adapter position 0.
     */
    private void setPraiseStatus(CommentItemEntity itemData, int position) {
        int praiseCount = Integer.parseInt(itemData.getPraiseCount());
        if (itemData.isPraise()) {
            itemData.setPraiseStatus(false);
        } else {
            itemData.setPraiseStatus(true);
        }

        mAdapter.notifyItemChanged(position + 1, false);
    }

    final void goShare() {
        // Sharing waits for the storage permissions; the outcome arrives in permissionGranted or
        // permissionDenied.
        PermissionsUtil.requestPermission(this, this, permissions);
    }

    @Override
    public void permissionGranted(String[] permission) {
        // Shares only once the post has loaded.
        if (mTrendsDetailData != null) {
            share();
        }
    }

    public void share() {
        // The title falls back from topic name to content title to the default title, and the
        // content falls back to a fixed string resource. The image is the first photo, or an empty
        // string when there is none.
        String shareTitle = mTrendsDetailData.getTopicName();

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = mTrendsDetailData.getContentTitle();
        }

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = ShareTitleHelper.getDefaultTitle();
        }

        String shareUrl = Navigator.getTrendsDeepLinkUrl(mTrendsDetailData.getId() + "");
        String shareContent = mTrendsDetailData.getTrendsContent();

        if (TextUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.community_activity_shared_post);
        }

        String shareImgUrl = "";
        if (mTrendsDetailData.getTrendsPhotoList() != null && mTrendsDetailData.getTrendsPhotoList().size() > 0) {
            shareImgUrl = mTrendsDetailData.getTrendsPhotoList().get(0);
        }

        ShareManager shareManager = new ShareManager(this);
        // 设置微信小程序分享参数
        String path = "/pages/webview/webview";
        path += shareManager.getWeChatMPPath(shareUrl, shareTitle, shareImgUrl, null, null);
        String wxResizeImageUrl = shareManager.getWxResizeImageUrl(shareImgUrl);
        shareManager.setWeChatMpParams(shareTitle, shareContent, path, wxResizeImageUrl, shareUrl);

        // The callback tracks which shared picture was viewed, along with the circle, topic and
        // post id.
        shareManager.goShare(shareUrl, shareTitle, shareContent, shareImgUrl, pictureUrl -> {
            // 分享图片浏览GIO埋点
            GioTrackUtils.sharePictureBrowse(pictureUrl, mTrendsDetailData.getCircleName(),
                    mTrendsDetailData.getTopicName(), mTrendsDetailData.getId() + "", "帖子详情页顶部导航分享");
        });

        // The share count is reported right after the share panel opens, with business type 1020
        // and the login user id.
        mPresenter.updateShareCount(1020, String.valueOf(mTrendsDetailData.getId()),
                LoginUserUtil.getUserId());
    }

    @Override
    public void permissionDenied(String[] permission) {
        // On denial the user is only told to grant the permissions in settings.
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    public void forbiddenMemberSuccess(int circleMemberId, int forbidStatus, boolean fromList) {
        // With an adapter and fromList false, the post author's cached status is set directly.
        // Otherwise, as with the comment-menu path that passes fromList true, it is set only when
        // the long-pressed user is the post author. The next popup then shows the matching forbid
        // label.
        ToastUtils.showLong(forbidStatus == 1 ? "已禁言" : "已解禁");
        if (mAdapter != null && !fromList) {
            mTrendsDetailData.setForbidStatus(forbidStatus);
        } else {
            String userId = String.valueOf(mLongClickCommentUserId);
            if (mTrendsDetailData.getSaicUserId().equals(userId)) {
                mTrendsDetailData.setForbidStatus(forbidStatus);
            }
        }
    }

    @Override
    public void forbiddenMemberFail(int forbidStatus) {
        ToastUtils.showLong(forbidStatus == 1 ? "禁言失败" : "解禁失败");
    }

    @Override
    public void applyEssenceSuccess() {
        ToastUtils.showLong("推荐成功");
    }

    @Override
    public void applyEssenceFail(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showLong("推荐失败");
        } else {
            ToastUtils.showLong(errorMsg);
        }
    }

    @Override
    public void forbiddenStatusSuccess(UserForbiddenStatus data, String userId, long commentId, int position) {
        // The looked-up status decides whether the menu offers forbidding or lifting.
        showManageDialog(data.getForbidStatus(), userId, commentId, position);
    }

    @Override
    public void forbiddenStatusFail(String userId, long commentId, int position) {
        // When the lookup fails, status 0 is assumed, so the menu offers forbidding.
        showManageDialog(0, userId, commentId, position);
    }

    /**
     * The popup shows delete only for the viewer's own post. Recommend appears for role 3 when the
     * essence status is not "1". Forbid appears for role 3 on another user's post, labelled and
     * iconed by the author's current forbid status.
     */
    final void showPopupWindow() {
        if (mTrendsDetailData == null) {
            return;
        }

        popupWindow = new CarCyclePresidentPopupWindow.Builder(mContext)
                .setItemDwonText("分享")
                .setItemUpPic(R.drawable.community_icon_popupwindow_share)
                .setItemDwonText("删除")
                .setItemDwonPic(R.drawable.community_icon_popupwindow_delete)
                .setItemEssencePic(R.drawable.community_icon_popupwindow_essence)
                .setItemDownVisibility(mTrendsDetailData.isMyPublish())
                .setItemForbiddenPic(mTrendsDetailData.getForbidStatus() == 1 ? R.drawable.community_icon_popupwindow_not_forbid : R.drawable.community_icon_popupwindow_forbid)
                .setItemForbiddenText(mTrendsDetailData.getForbidStatus() == 1 ? "解禁" : "禁言")
                .setEssenceVisibility(mTrendsDetailData.getLoginUserCircleRole() == 3 && !"1".equals(mTrendsDetailData.getEssenceStatus()))
                .setForbiddenVisibility(mTrendsDetailData.getLoginUserCircleRole() == 3 && !mTrendsDetailData.isMyPublish())
                .setUpOnClickListener(this)
                .setDwonOnClickListener(this)
                .setEssenceOnClickListener(this)
                .setForbiddenOnClickListener(this)
                .create();

        // measure(0, 0) uses unspecified measure specs, so the popup reports its natural width
        // before it is shown. The offset then centres it on the icon. Example: a 48 px icon and a
        // 200 px popup give 24 - 100 = -76.
        popupWindow.getContentView().measure(0, 0);
        int contentMeasure = popupWindow.getContentView().getMeasuredWidth();
        int offset = ivShare.getWidth() / 2 - contentMeasure / 2;

        popupWindow.showPopupWindow(ivShare, offset);
    }

    @Override
    protected void onDestroy() {
        // Presenters and the immersion bar are released before the superclass tears down the
        // activity.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.destroy();
        }
        if (mPraisePresenter != null) {
            mPraisePresenter.destroy();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_item_up) {// 分享
            goShare();
        } else if (v.getId() == R.id.ll_item_down) {// 删除
            isDeleteTrendsDialog();
        } else if (v.getId() == R.id.ll_item_essence) {// 推荐
            if (mPresenter != null && mTrendsDetailData != null) {
                mPresenter.applyEssence(mTrendsDetailData.getId());
            }
        } else if (v.getId() == R.id.ll_item_forbidden) {// 禁言
            isForbiddenTrendsDialog();
        }
        dismissPopupWindow();
    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void isDeleteTrendsDialog() {
        // Created once and reused. Its listener reads mTrendsDetailData when confirmed, so it
        // always deletes the currently loaded post.
        if (mDeleteDialog == null) {
            mDeleteDialog = new SocialExitCarCycleTipDialog(this);
            mDeleteDialog.setContent("帖子内的所有评论将被一同删除，确定删除这个帖子吗？");
            mDeleteDialog.setCancelColor("#666666");
            mDeleteDialog.setConfirmColor("#E12013");
            mDeleteDialog.setConfirmText("删除");
            mDeleteDialog.setListener(() -> {
                if (null != mPresenter && null != mTrendsDetailData) {
                    mPresenter.deleteTrends(mTrendsDetailData.getId());
                }
                mDeleteDialog.dismiss();
            });
        }
        mDeleteDialog.show();
    }

    private void isForbiddenTrendsDialog() {
        // The dialog is reused, but its text is reset on every show because the author's forbid
        // status can change. Confirming sends the opposite status for the post author.
        if (mTrendsDetailData == null) {
            return;
        }

        String forbiddenName = mTrendsDetailData.getForbidStatus() == 1 ? "解禁" : "禁言";

        if (mForbiddenDialog == null) {
            mForbiddenDialog = new SocialExitCarCycleTipDialog(this);
            mForbiddenDialog.setListener(() -> {
                if (null != mPresenter) {
                    mPresenter.forbiddenMember(mTrendsDetailData.getCircleId(), mTrendsDetailData.getSaicUserId(),
                            mTrendsDetailData.getForbidStatus() == 1 ? 0 : 1, 0);
                }

                mForbiddenDialog.dismiss();
            });
        }
        mForbiddenDialog.setContent("确定要" + forbiddenName + "这个用户吗？");
        mForbiddenDialog.show();
    }


    /**
     * The page key is fixed, and the variables are built when the tracker asks for them from the
     * current post. The topic id is the classify id, the topic name falls back to the default
     * value, and the map is empty while no post is loaded.
     */
    private void setGioPage() {
        GIOTrackUtils.onPage(this, new GIOPageTrack() {
            @Override
            public String setPageKey() {
                return SocialCommonConstants.GIO_PAGE_POST_DETAIL;
            }

            @Override
            public Map<String, Object> getPageVariable() {
                if (mTrendsDetailData == null) {
                    return new HashMap<>();
                }
                return new HashMap<String, Object>() {
                    {
                        put(SocialCommonConstants.CIRCLE_ID, mTrendsDetailData.getCircleId());
                        put(SocialCommonConstants.CIRCLE_NAME, mTrendsDetailData.getCircleName());

                        put(SocialCommonConstants.CIRCLE_DEFAULT_ID, SocialCommonConstants.DEFAULT_VALUE);
                        put(SocialCommonConstants.CIRCLE_DEFAULT_NAME, SocialCommonConstants.DEFAULT_VALUE);

                        put(SocialCommonConstants.TOPIC_ID, mTrendsDetailData.getClassifyId());
                        put(SocialCommonConstants.TOPIC_NAME, mTrendsDetailData.getTopicName() != null ?
                                mTrendsDetailData.getTopicName() : SocialCommonConstants.DEFAULT_VALUE);

                        put(SocialCommonConstants.LAYER_NAME, "");
                        put(SocialCommonConstants.POST_ID, mTrendsDetailData.getId());
                        put(SocialCommonConstants.POST_SOURCE, SocialCommonConstants.POST_SOURCE_NUMBER);
                        put(SocialCommonConstants.POST_TYPE, mTrendsDetailData.getTrendsContentType());

                        put(SocialCommonConstants.ANONYMITY_ID, mTrendsDetailData.getLoginUserCircleNickName());
                    }
                };
            }
        });
    }
}
