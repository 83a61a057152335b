/*
 * Shows one topic comment as a list header, with the avatars of users who liked it and a paged
 * list of its replies, and lets the user like it, reply, delete their own replies, preview images
 * and share. setUpData reads the comment from the Intent and subscribes to the view model's result
 * streams. onLazyInited then requests the avatars and the first page. The handlers update the
 * adapters and header views and keep running deltas (added comments, corrected like count), which
 * goBack returns to the caller as the activity result. A cursor (last comment id) and a page
 * counter decide whether a loaded page replaces or extends the list.
 */
package com.obnonex.community.ui.topic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.rm.kit.lib_carchat_media.preview.activity.PreviewWithDeleteActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.NumberUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivityCommentTopicBinding;
import com.obnonex.community.databinding.CommunityActivityTopicCommentDetailHeaderBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.response.ServerLikePhotoBean;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.manager.data.vo.SocialMedalViewData;
import com.obnonex.community.ui.topic.delegate.TopicAvatarDelegate;
import com.obnonex.community.ui.topic.delegate.TopicCommentItemDelegate;
import com.obnonex.community.ui.topic.delegate.TopicDetailDelegate;
import com.obnonex.community.ui.topic.delegate.TopicNineSquaredDelegate;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.decoration.TopicDetailSubItemDecoration;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.localbean.MultiItemEntityString;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题下评论列表
 */
@Route(path = "/community/TopicCommentDetailPage")
public class TopicCommentDetailActivity extends BaseMVVMActivity<CommunityActivityCommentTopicBinding, TopicCommentDetailViewModel> implements PermissionListener {

    /**
     * Used by the load-more listener: with fewer than PAGE_SIZE * 2 = 20 loaded comments, the list
     * is treated as complete and no further page is requested.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Row index of this comment in the calling screen, read from the extras with -1 as the
     * default. It is handed back unchanged in the result so the caller knows which row to update.
     */
    private int mPosition;
    /**
     * Storage read and write permissions, requested through PermissionsUtil when the share button
     * is tapped; sharing runs only from permissionGranted.
     */
    private String[] permissions;
    private String mTitle;

    private RecyclerMultiItemTypeAdapter<ServerLikePhotoBean> avatarAdapter;
    private RecyclerView rvAvatar;
    /**
     * Backing list for the liker avatars; it is cleared and refilled on every non-empty avatar
     * result.
     */
    private List<ServerLikePhotoBean> mAvatarList = new ArrayList<>();
    private List<ICommentItemData> mCommentList = new ArrayList<>();
    /**
     * The comment shown in the header, taken from the extras. Its like flag, like status and like
     * count are changed in place here, and its id string is parsed with Long.parseLong for every
     * request, so it must hold a number.
     */
    private ServerTopicCommentDetailResponseBean mCommentDetailInfo;
    private RecyclerMultiItemTypeAdapter<ICommentItemData> commentAdapter;
    private RecyclerView rvComment;
    private CommunityActivityTopicCommentDetailHeaderBinding headerBinding;
    /**
     * 1 means the next successful load replaces the list. Each success with non-null data
     * increments it, so later loads append.
     */
    private int mRequestCommentPage = 1;
    /**
     * Adapter index of the comment awaiting deletion, -1 when none. It is set when delete is
     * tapped and read when the delete result arrives.
     */
    private int mDeletedPosition = -1;
    /**
     * Net number of comments added here (negative after deletions). The header shows the base
     * count plus this delta: a base of 12 with two new replies and one deletion shows 13. The
     * delta is also returned to the caller.
     */
    private int mAddCommentNum = 0;
    private TopicCommentInputEditDialog mTopicCommentInputEditDialog;
    /**
     * hashCode of the current input dialog, put into every result map so the dialog can tell its
     * own send results apart.
     */
    private int dialogTagCode;
    /**
     * Like count as corrected from the avatar list. It stays -1 unless an avatar result overrode
     * the praise number, and it is returned in the result either way.
     */
    private int updateLikeNumber = -1;
    private String mBusinessId;
    /**
     * Paging cursor sent to loadCommentList, holding the id of the last comment loaded. The empty
     * string asks for the first page.
     */
    private String mLastCommentId = "";


    @Override
    protected boolean isRegisterEventBus() {
        // Needed so onEventBusMessageEvent receives the reply-added and reload events.
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Requested before sharing; see permissionGranted.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Every later request parses this object's id. The header hides itself only when the
            // object exists but reports isEmpty.
            mCommentDetailInfo = bundle.getParcelable("community_topic_detail_info");
            mTitle = bundle.getString("title");
            mPosition = bundle.getInt("community_topic_comment_position", -1);
            // Read straight from the Intent rather than the bundle; it is used only to build the
            // share deep link.
            mBusinessId = getIntent().getStringExtra("community_topic_business_id");
        }
        // Every stream below is bound to ActivityEvent.DESTROY, and the handlers that touch an
        // adapter return early while it is still null, so results that arrive before the views
        // exist are dropped.
        getPhotoListResult();
        loadCommentList();
        getSendCommentResult();
        commentDeletedResult();
        getLikeResult();
        onPage();

        // Share results are consumed with empty handlers, so no success or failure is shown to the
        // user.
        getViewModel().getShareResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                },throwable -> {
                });
    }



    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // Both requests start here. The comment list uses the current cursor, which is empty until
        // a page has loaded, so the first request is for page one.
        getViewModel().getUserPhotoList(Long.parseLong(mCommentDetailInfo.getId()));
        getViewModel().loadCommentList(Long.parseLong(mCommentDetailInfo.getId()), mLastCommentId);
    }

    private void loadCommentList() {
        getViewModel().getCommentListResult().compose(bindUntilEvent(ActivityEvent.DESTROY))

                .observeOn(Schedulers.computation())
                .flatMap(resource -> {
                    // Only non-empty lists are decorated. Null, empty, loading and error resources
                    // pass through unchanged.
                    if (null != resource && resource.data != null && resource.data.size() > 0) {
                        return fromIterableShowMore(resource);
                    }
                    return Observable.just(resource);
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Resource<List<ICommentItemData>> resource) -> {
                    if (null == commentAdapter) {
                        return;
                    }
                    switch (resource.status) {
                        case LOADING:
                            break;

                        case SUCCESS:
                            // On page 1 the old rows are cleared before the new data goes in,
                            // which is how the initial load and a reload replace the list instead
                            // of extending it.
                            if (mRequestCommentPage == 1) {
                                commentAdapter.getData().clear();
                            }
                            if (resource.data != null) {
                                // The counter advances on any non-null data, including an empty
                                // list, so later successes append.
                                mRequestCommentPage++;
                                if (commentAdapter.getData().size() == 0) {
                                    commentAdapter.setList(resource.data);
                                } else {
                                    commentAdapter.getData().addAll(resource.data);
                                    commentAdapter.notifyDataSetChanged();
                                }

                                // The cursor moves only when the page's last item has a non-zero
                                // id. An empty page leaves the previous cursor, so the next
                                // request repeats it.
                                if (resource.data.size() > 0 && 0 != resource.data.get(resource.data.size() - 1).getCommentId()) {
                                    mLastCommentId = resource.data.get(resource.data.size() - 1).getCommentId() + "";
                                }
                            }
                            // Header layout depends on whether any comments exist. An empty list
                            // gets a white header, a hidden separator and 20dp side margins on the
                            // avatar row. Otherwise the header is grey with 8dp/10dp margins and
                            // the state is set to 1.
                            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (commentAdapter.getData().size() == 0) {
                                commentAdapter.getLoadMoreModule().loadMoreComplete();
                                headerBinding.communityViewLine.setVisibility(View.GONE);
                                headerBinding.llHeadView.setBackgroundColor(getResources().getColor(R.color.white));
                                linLayoutParams.setMargins(UIUtils.dip2px(20), 0, UIUtils.dip2px(20), 0);
                            } else {
                                headerBinding.communityViewLine.setVisibility(View.VISIBLE);
                                getViewDataBinding().setState(1);
                                headerBinding.llHeadView.setBackgroundColor(getResources().getColor(R.color.community_F8F8F8));
                                linLayoutParams.setMargins(UIUtils.dip2px(8), 0, UIUtils.dip2px(10), 0);
                                //显示没有更多
                                if (resource.data != null && resource.data.size() >= 20) {
                                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                                } else {
                                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }

                            headerBinding.llUserPhotoList.setLayoutParams(linLayoutParams);
                            break;

                        case ERROR:
                            // Whether or not rows are already shown, the footer goes to its failed
                            // state, so the user can tap to retry.
                            if (commentAdapter.getData().size() != 0) {
                                commentAdapter.getLoadMoreModule().loadMoreFail();
                                break;
                            }
                            //失败要判断，如果没更多数据的cell 加载更多失败，点击可以重新加载更多
                            commentAdapter.getLoadMoreModule().loadMoreFail();
                            break;

                        default:
                            break;

                    }
                }, throwable -> {
                });
    }

    /**
     * Sets the two reply-expansion flags on each comment and re-wraps the list as a successful
     * Resource. Every non-null item gets showExpandMoreReply true, and showMoreReply is true only
     * when replyCount is 10 or more: a comment with 12 replies gets true, one with 3 gets false.
     */
    private Observable<Resource<List<ICommentItemData>>> fromIterableShowMore(Resource<List<ICommentItemData>> resource) {
        return Observable.fromIterable(resource.data).flatMap((ICommentItemData data) -> {
            if (null != data) {
                if (data.getReplyCount() >= 10) {
                    data.setShowExpandMoreReply(true);
                    data.setShowMoreReply(true);
                } else {
                    data.setShowExpandMoreReply(true);
                    data.setShowMoreReply(false);
                }
            }
            return Observable.just(data);
        }).toList().flatMap((List<ICommentItemData> data) -> {
            // toList collects the whole page, so the new Resource holds the same items in the same
            // order with the flags applied.
            return Single.just(Resource.success(data));
        }).toObservable()
                .onErrorResumeNext((Throwable throwable) -> {

                    return Observable.just(resource);
                });
    }

    /**
     * Removes the deleted row using the position recorded by showDeletedDialog, and updates the
     * header count.
     */
    private void commentDeletedResult() {
        getViewModel().getDeleteResult().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                resource -> {
                    switch (resource.status) {
                        case LOADING:
                            break;

                        case SUCCESS:
                            // The bounds check protects against the list having shrunk or been
                            // reloaded since the position was recorded. In that case the row is
                            // left alone and the failure toast is shown.
                            if (mDeletedPosition != -1 && commentAdapter.getData().size() > mDeletedPosition) {
                                commentAdapter.getData().remove(mDeletedPosition);
                                mAddCommentNum--;
                                // The delta drops by one, so the header shows the base count plus
                                // the new delta.
                                headerBinding.tvCommentNum.setText(NumberUtils.formatNum(mCommentDetailInfo.getCommentNumber() + this.mAddCommentNum));
                                commentAdapter.notifyDataSetChanged();
                                MGToast.showShortToast(this, "删除成功");
                            } else {
                                MGToast.showErrorToast(this, "删除失败");
                            }
                            break;

                        case ERROR:
                            MGToast.showErrorToast(this, "删除失败");
                            break;

                        default:
                            break;

                    }
                }, throwable -> {
                }
        );
    }

    /**
     * Fills the avatar row and uses its size to correct the like count when the counts disagree.
     */
    private void getPhotoListResult() {
        getViewModel().getUserPhotoListResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Resource<List<ServerLikePhotoBean>> resource) -> {
                    // Results that arrive before initAvatarRv created the adapter are ignored.
                    if (null == avatarAdapter) {
                        return;
                    }
                    switch (resource.status) {
                        case LOADING:
                            break;

                        case SUCCESS:
                            List<ServerLikePhotoBean> data = resource.data;
                            if (null != data && data.size() > 0) {
                                mAvatarList.clear();
                                this.mAvatarList.addAll(data);
                                avatarAdapter.setList(mAvatarList);
                                headerBinding.llUserPhotoList.setVisibility(View.VISIBLE);
                                if (null != this.mAvatarList && this.mAvatarList.size() > 0) {
                                    // The avatar count replaces the praise number only when the
                                    // two differ and the praise number is at most 20. For example,
                                    // a praise number of 5 with 4 avatars becomes 4, while 25 with
                                    // 20 avatars stays 25.
                                    if (this.mAvatarList.size() != mCommentDetailInfo.getPraiseNumber() && mCommentDetailInfo.getPraiseNumber() <= 20) {
                                        updateLikeNumber = this.mAvatarList.size();
                                        mCommentDetailInfo.setPraiseNumber(this.mAvatarList.size());
                                        headerBinding.tvAgreeNum.setText(NumberUtils.formatNum(this.mAvatarList.size()));
                                    }
                                }

                            } else {
                                headerBinding.llUserPhotoList.setVisibility(View.GONE);
                                // With no avatars and a non-zero praise number, the count is reset
                                // to 0 and the placeholder label is shown. updateLikeNumber
                                // records the 0 for the caller.
                                if (this.mAvatarList.size() != mCommentDetailInfo.getPraiseNumber()) {
                                    updateLikeNumber = 0;
                                    mCommentDetailInfo.setPraiseNumber(0);
                                    headerBinding.tvAgreeNum.setText(mContext.getResources().getString(R.string
                                            .community_topic_agree_with));
                                }
                            }
                            break;

                        case ERROR:
                            // On error only the avatar row is hidden; the like count is left as it
                            // was.
                            headerBinding.llUserPhotoList.setVisibility(View.GONE);
                            break;

                        default:
                            break;

                    }
                }, throwable -> {
                });
    }

    /**
     * Handles the result of sending a comment or reply from the input dialog. It reports success
     * or failure back to the dialog and inserts the new item locally.
     */
    public void getSendCommentResult() {
        getViewModel().getCommentResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((Resource<ICommentItemData> resource) -> {
                    if (null == commentAdapter) {
                        return;
                    }
                    switch (resource.status) {
                        case LOADING:
                            break;
                        case SUCCESS:
                            // The send is tracked only on success, using the header comment's id
                            // and author nickname.
                            onEventComment(mTitle, mCommentDetailInfo.getId(), mCommentDetailInfo.getUserNickname());
                            Map<String, Object> map = new HashMap<>();
                            map.put("comment_msg_comment_result_is_success", true);
                            // The dialog tag lets the dialog that sent the comment recognise its
                            // own result.
                            map.put("comment_msg_dialog_tag", dialogTagCode);
                            map.put("comment_msg_comment_task_status", resource.data.getTaskStatus());
                            map.put("comment_msg_comment_task_energy", resource.data.getEnergy());
                            if (mTopicCommentInputEditDialog != null) {
                                mTopicCommentInputEditDialog.onSendSuccess(map);
                            }

                            // When the first comment arrives into an empty list, the list state is
                            // switched to 1.
                            if (commentAdapter.getData().size() == 0 && null != getViewDataBinding()) {
                                getViewDataBinding().setState(1);
                            }
                            mAddCommentNum++;

                            headerBinding.tvCommentNum.setText(NumberUtils.formatNum(this.mCommentDetailInfo.getCommentNumber() + mAddCommentNum));
                            //插入新评论
                            if (resource.data.getLevel() == 1) {
                                commentAdapter.getData().add(0, resource.data);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                for (ICommentItemData item : commentAdapter.getData()) {
                                    if (item != null && (item.getCommentId()) == resource.data.getComment2Id()) {
                                        if (item.getReplyList() != null) {
                                            item.getReplyList().add(resource.data);
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    }
                                }
                            }

                            // The toast says the comment is under review, even though it was
                            // already inserted locally.
                            MGToast.showLongToast(this, "您的评论已提交审核，审核通过后将显示");
                            break;

                        case ERROR:
                            // A failure goes back to the dialog through the same callback with
                            // is_success false, plus the server message when one is present.
                            Map<String, Object> map01 = new HashMap<>();
                            map01.put("comment_msg_comment_result_is_success", false);
                            map01.put("comment_msg_dialog_tag", dialogTagCode);
                            if (!TextUtils.isEmpty(resource.message)) {
                                map01.put("comment_error_message", resource.message);
                            }
                            if (mTopicCommentInputEditDialog != null) {
                                mTopicCommentInputEditDialog.onSendSuccess(map01);
                            }
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                });

    }


    /**
     * Applies a like toggle result to the header, adjusts the count by one and refreshes the
     * avatars.
     */
    private void getLikeResult() {
        getViewModel().getLikeResult().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (null != resource.data) {
                        // The server's praise flag is copied first, and status and count follow
                        // from it.
                        mCommentDetailInfo.setParised(resource.data.isPraise());
                        if (mCommentDetailInfo == null) {
                            //判空处理
                            ToastUtils.showLong("数据异常，请稍后重试！！！");
                            return;
                        }
                        if (mCommentDetailInfo.isPraise()) {
                            mCommentDetailInfo.setPraiseStatus(1);
                            // A count of 4 becomes 5 when the comment is now liked, and drops back
                            // to 4 when it is unliked.
                            mCommentDetailInfo.setPraiseNumber(mCommentDetailInfo.getPraiseNumber() + 1);
                            onEvent(mTitle, mCommentDetailInfo.getId(), mCommentDetailInfo.getUserNickname());
                        } else {
                            mCommentDetailInfo.setPraiseStatus(0);
                            mCommentDetailInfo.setPraiseNumber(mCommentDetailInfo.getPraiseNumber() - 1);
                        }

                        // Zero or a negative count shows the placeholder label instead of a
                        // number.
                        if (mCommentDetailInfo.getPraiseNumber() <= 0) {
                            headerBinding.tvAgreeNum.setText(mContext.getResources().getString(R.string
                                    .community_topic_agree_with));
                        } else {
                            headerBinding.tvAgreeNum.setText(String.valueOf(mCommentDetailInfo.getPraiseNumber()));
                        }

                        if (0 == mCommentDetailInfo.getPraiseStatus()) {
                            headerBinding.ivAgree.setImageResource(R.drawable.community_icon_agree);
                        } else {
                            headerBinding.ivAgree.setImageResource(R.drawable.community_icon_agree_ok);
                        }
                        // Reloading the avatars shows the new liker. That result may correct the
                        // count again through getPhotoListResult.
                        getViewModel().getUserPhotoList(Long.parseLong(mCommentDetailInfo.getId()));
                    }
                    break;
                case ERROR:
                    break;

                default:
                    break;

            }
        }, throwable -> {
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // State 1 is set before any data has loaded.
        getViewDataBinding().setState(1);
        RxUtils.clicks(getViewDataBinding().ivBack, 1000, o -> goBack());

        //话题评论
        initCommentRv();
        //底部评论
        RxUtils.clicks(getViewDataBinding().flBottombar, 1000, o -> {

            // Opens a new top-level comment dialog (null target) for logged-in users and sends
            // others to the login route.
            if (loginService.isLogin()) {
                showInputDialog(null);
            } else {
                RouterManager.navigation("/mgLogin/loginPage");
            }
        });

        //loadMore设置
        commentAdapter.getLoadMoreModule().setLoadMoreView(new TopicCommentLoadMoreView(this));
        //加载更多
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Fewer than 20 loaded comments means the first page was already short, so the list is
            // ended without a request.
            if (commentAdapter.getData().size() < PAGE_SIZE * 2) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }

            // The next page is requested only when the adapter already has rows, using the cursor
            // left by the last successful load.
            if (null != rvComment && null != rvComment.getAdapter() && ((RecyclerMultiItemTypeAdapter) rvComment.getAdapter()).getData().size() > 0) {
                getViewModel().loadCommentList(Long.parseLong(mCommentDetailInfo.getId()), mLastCommentId);
            }
        });
    }


    /**
     * Must run after initCommentRv has inflated headerBinding, since the grid lives in the header.
     * Avatars are laid out seven per row.
     */
    private void initAvatarRv() {
        rvAvatar = headerBinding.rvAvatar;
        avatarAdapter = new RecyclerMultiItemTypeAdapter<>();
        avatarAdapter.addItemType(new TopicAvatarDelegate(this));
        rvAvatar.setAdapter(avatarAdapter);
        rvAvatar.setLayoutManager(new GridLayoutManager(this, 7));
        avatarAdapter.setList(mAvatarList);
    }

    /**
     * Builds the header and the comment list. Order matters: the header binding is inflated and
     * filled before it is added as a header view, and the avatar grid inside it is set up
     * afterwards.
     */
    private void initCommentRv() {
        rvComment = getViewDataBinding().rvComment;
        headerBinding = CommunityActivityTopicCommentDetailHeaderBinding.inflate(LayoutInflater.from(this));
        headerBinding.setLifecycleOwner(this);
        commentAdapter = new RecyclerMultiItemTypeAdapter<>();
        commentAdapter.addItemType(new TopicCommentItemDelegate());
        commentAdapter.setList(mCommentList);

        //评论
        RxUtils.clicks(headerBinding.llComment, 1000, o -> {
            if (loginService.isLogin()) {
                showInputDialog(null);
            } else {
                RouterManager.navigation("/mgLogin/loginPage");
            }
        });
        //分享
        RxUtils.clicks(getViewDataBinding().ivShare, 1000, o -> PermissionsUtil.requestPermission(TopicCommentDetailActivity.this,
                TopicCommentDetailActivity.this, permissions));

        // Toggles the like. It sends the current isPraise value, which the view model receives
        // together with the comment id and the user's mobile number parsed as a long.
        RxUtils.clicks(headerBinding.llAgree, 1000, o -> {
            if (loginService.isLogin()) {
                getViewModel().addOrCancel(Long.parseLong(mCommentDetailInfo.getId()),
                        Long.parseLong(loginService.getMobile()), 0, mCommentDetailInfo.isPraise());
            } else {
                RouterManager.navigation("/mgLogin/loginPage");
            }
        });
        rvComment.setAdapter(commentAdapter);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The header views are filled from mCommentDetailInfo before the header is attached.
        initHeaderViewData(headerBinding);
        commentAdapter.addHeaderView(headerBinding.getRoot());
        initAvatarRv();

        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            ICommentItemData item = (ICommentItemData) adapter.getData().get(position);

            // Tapping your own comment offers deletion; tapping anyone else's opens a reply dialog
            // aimed at that comment.
            if (TextUtils.equals(loginService.getUserId(), String.valueOf(item.getUserId()))) {
                showDeletedDialog(item.getCommentId(), position);
            } else {
                showInputDialog(item);
            }
        });

        // Only ll_reply clicks reach the child listener; they open the full reply list for that
        // comment.
        commentAdapter.addChildClickViewIds(R.id.ll_reply);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_reply) {
                ICommentItemData bean = (ICommentItemData) adapter.getData().get(position);
                // The reply list screen gets the whole comment, its business id, the title,
                // fromTopic true and businessType 0.
                ARouter.getInstance().build("/community/commentList").withSerializable("KEY_ITEM_DATA", bean).withString("businessId", String.valueOf(bean.getBusinessId())).withString("title", mTitle).withBoolean("fromTopic", true).withInt("businessType", 0).navigation();
                onPageReplyDetail(String.valueOf(bean.getCommentId()));
            }
        });
    }

    /**
     * Fills the header views from the comment. It does nothing when the comment is null, and hides
     * the header root when the comment reports isEmpty.
     */
    private void initHeaderViewData(CommunityActivityTopicCommentDetailHeaderBinding binding) {
        if (null != mCommentDetailInfo) {
            if (!mCommentDetailInfo.isEmpty()) {

                if (null != mCommentDetailInfo.getUserPhoto()) {
                    ImageLoader.loadAvatorImage(binding.ivAvatar, mCommentDetailInfo.getUserPhoto(),
                            R.drawable.base_default_avatar);
                } else {
                    binding.ivAvatar.setImageResource(R.drawable.base_default_avatar);
                }

                if (null != mCommentDetailInfo.getPublishTime()) {
                    // The publish time is parsed and formatted with the same helper the topic
                    // detail list uses.
                    String stringDate = TopicDetailDelegate.getStringDate(DateUtils.parseDateTime(mCommentDetailInfo.getPublishTime()));
                    binding.tvPostTime.setText(stringDate);
                }

                if (null != mCommentDetailInfo.getUserNickname()) {
                    binding.tvName.setText(mCommentDetailInfo.getUserNickname());
                }

                if (null != mCommentDetailInfo.getContent()) {
                    binding.tvContent.setText(mCommentDetailInfo.getContent());
                }

                if (null != mCommentDetailInfo.getEssenceStatus()) {
                    // The essence badge shows only for the exact string "1"; null or any other
                    // value hides it.
                    if ("1".equals(mCommentDetailInfo.getEssenceStatus())) {
                        binding.ivEssence.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivEssence.setVisibility(View.GONE);
                    }

                } else {
                    binding.ivEssence.setVisibility(View.GONE);
                }


                //判断九宫格是否存在
                if (null != mCommentDetailInfo.getImagesUrl() && !TextUtils.isEmpty(mCommentDetailInfo.getImagesUrl())) {
                    //有图片，设置九宫格
                    binding.rvNineGrid.setVisibility(View.VISIBLE);
                    // The image field is a comma-separated list of URLs. Each piece becomes one
                    // grid cell and one preview entry.
                    final List<String> mUrlList = Arrays.asList(mCommentDetailInfo.getImagesUrl().split(","));
                    //图片占位图
                    if (mUrlList.size() == 4 || mUrlList.size() == 2) {
                        // With exactly 2 or 4 images an extra placeholder view is shown; other
                        // counts hide it.
                        binding.viewSeizeSeat.setVisibility(View.VISIBLE);
                    } else {
                        binding.viewSeizeSeat.setVisibility(View.GONE);
                    }

                    //九宫格间距
                    int lineCount = 3;
                    // The spacing decoration is added only when none exists, so calling this again
                    // does not stack the spacing.
                    if (binding.rvNineGrid.getItemDecorationCount() == 0) {
                        TopicDetailSubItemDecoration subItemDecoration = new TopicDetailSubItemDecoration(mContext);
                        binding.rvNineGrid.addItemDecoration(subItemDecoration);
                    }
                    RecyclerMultiItemTypeAdapter<MultiItemEntityString> multiItemTypeAdapter = new RecyclerMultiItemTypeAdapter<>();
                    multiItemTypeAdapter.setDefaultViewTypeLayout(new TopicNineSquaredDelegate(mContext, mUrlList));
                    multiItemTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The preview gets its own copy of the URL list, together with the tapped
                        // position and the comment itself.
                        ArrayList<String> medias = new ArrayList<>(mUrlList);
                        // 评论的图片由话题图片预览打开（它读 community_topic_detail_info）
                        final Intent intent = new Intent(mContext, TopicImagePreviewActivity.class);
                        intent.putExtra("ISLOCAL", false);
                        intent.putExtra("PREVIEW_IAMGE_POSITION", position);
                        intent.putExtra("community_topic_detail_info", mCommentDetailInfo);
                        intent.putExtra("FROM_KEY", 1029);
                        intent.putExtra("PREVIEW_IMAGE_MEDIA_SOURCE", medias);
                        // Width percent and quality for the preview are read from shared
                        // preferences under those keys.
                        intent.putExtra("width-percent", mDataManager.getSharePreferenceHelper().getString("width_percent"));
                        intent.putExtra("quality", mDataManager.getSharePreferenceHelper().getString("quality"));
                        startActivity(intent);
                        onPagePreview(mUrlList.get(position));
                    });
                    binding.rvNineGrid.setAdapter(multiItemTypeAdapter);
                    // The grid has lineCount * 2 = 6 spans, and SpanSize chooses each cell's width
                    // from the adapter.
                    com.obnonex.community.widget.GridLayoutManager gridLayoutManager = new com.obnonex.community.widget.GridLayoutManager(mContext, lineCount * 2);
                    gridLayoutManager.setSpanSizeLookup(new TopicDetailDelegate.SpanSize(multiItemTypeAdapter));
                    binding.rvNineGrid.setLayoutManager(gridLayoutManager);
                    ArrayList<MultiItemEntityString> itemEntityStrings = MultiItemEntityString.convertMultiStrList(mUrlList);
                    multiItemTypeAdapter.getData().addAll(itemEntityStrings);
                    multiItemTypeAdapter.notifyDataSetChanged();
                } else {
                    //没有图片，设置九宫格隐藏
                    binding.rvNineGrid.setVisibility(View.GONE);
                }




                //评论数量
                if (0 == mCommentDetailInfo.getCommentNumber()) {
                    // A count of zero shows the reply label instead of a number.
                    binding.tvCommentNum.setText(getResources().getString(R.string.community_topic_reply));
                } else {
                    binding.tvCommentNum.setText(NumberUtils.formatNum(mCommentDetailInfo.getCommentNumber()));
                }

                //点赞数量
                if (mCommentDetailInfo.getPraiseNumber() <= 0) {
                    binding.tvAgreeNum.setText(getResources().getString(R.string.community_topic_agree_with));
                } else {
                    binding.tvAgreeNum.setText(NumberUtils.formatNum(mCommentDetailInfo.getPraiseNumber()));
                }


                //设置点赞图片状态
                if (0 == mCommentDetailInfo.getPraiseStatus()) {
                    // isPraise is derived from praiseStatus here, so the first like toggle sends a
                    // value consistent with the icon.
                    mCommentDetailInfo.setParised(false);
                    binding.ivAgree.setImageResource(R.drawable.community_icon_agree);
                } else {
                    mCommentDetailInfo.setParised(true);
                    binding.ivAgree.setImageResource(R.drawable.community_icon_agree_ok);
                }

                if (null != mCommentDetailInfo.getUserType()) {
                    // Only a user type of exactly "3" shows the official tag.
                    if (!TextUtils.isEmpty(mCommentDetailInfo.getUserType()) && "3".equals(mCommentDetailInfo.getUserType())) {
                        binding.officialTag.setVisibility(View.VISIBLE);
                    } else {
                        binding.officialTag.setVisibility(View.GONE);
                    }
                } else {
                    binding.officialTag.setVisibility(View.GONE);
                }

                if (null != mCommentDetailInfo.getSeriseName()) {
                    if (!TextUtils.isEmpty(mCommentDetailInfo.getSeriseName())) {
                        binding.tvServiceName.setVisibility(View.VISIBLE);
                        binding.tvServiceName.setText(mCommentDetailInfo.getSeriseName());
                    } else {
                        binding.tvServiceName.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvServiceName.setVisibility(View.GONE);
                }

                // This runs after the series-name visibility has been set and works on the same
                // view.
                new TopicCarTagsUtil().setViewCarTags(binding.tvServiceName, mCommentDetailInfo);


                //勋章列表
                SocialHorizontalImageView viewHorizontalImageView = binding.viewHorizontalImageView;
                if (null != viewHorizontalImageView) {
                    if (null != mCommentDetailInfo.getMedalList() && mCommentDetailInfo.getMedalList().size()> 0) {
                        viewHorizontalImageView.setVisibility(View.VISIBLE);
                        // The view's maximum count is set to the number of medals, so every medal
                        // is shown.
                        viewHorizontalImageView.setMaxCount(mCommentDetailInfo.getMedalList().size());
                        List<SocialMedalViewData> list = new ArrayList<>();
                        for (CarCycleTrendsListResponse.MedalListBean bean : mCommentDetailInfo.getMedalList()) {
                            SocialMedalViewData medalBean = new SocialMedalViewData();
                            medalBean.setId(bean.getId());
                            medalBean.setUserId(bean.getUserId());
                            medalBean.setMedalId(bean.getMedalId());
                            medalBean.setMedalName(bean.getMedalName());
                            medalBean.setMedalPhotoUrl(bean.getMedalPhotoUrl());
                            list.add(medalBean);
                        }
                        viewHorizontalImageView.initDatas(list);
                    } else {
                        viewHorizontalImageView.setVisibility(View.GONE);
                    }

                }
            } else {
                //数据源为空时
                binding.llRoot.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Shows a confirm dialog for deleting one of the user's own comments. Tapping the root or
     * cancel only dismisses it.
     */
    private void showDeletedDialog(long commentId, int position) {
        final SaicSimpleDialog saicSimpleDialog = new SaicSimpleDialog(this, R.layout.community_topic_comment_delete_dialog, 0, 16);
        saicSimpleDialog.addClickListener(R.id.community_dialog_root, (dialog, view) -> dialog.dismiss());
        saicSimpleDialog.addClickListener(R.id.community_tv_pop_delete, (dialog, view) -> {
            //删除评论和回复
            getViewModel().deleteComment(commentId, position);
            // The position is recorded for commentDeletedResult, which removes the row once the
            // server confirms the deletion.
            mDeletedPosition = position;
            dialog.dismiss();
        });
        saicSimpleDialog.addClickListener(R.id.community_tv_pop_cancel, (dialog, view) -> dialog.dismiss());
        saicSimpleDialog.show();
    }

    /**
     * Opens a new input dialog each time, either for a top-level comment (null) or as a reply to
     * the given comment. Its submissions are routed to the level-1 or level-2 send call.
     */
    private void showInputDialog(ICommentItemData icommentItemData) {
        if (null == loginService) {
            return;
        }
        mTopicCommentInputEditDialog = TopicCommentInputEditDialog.newInstance(icommentItemData, this.hashCode());
        // A new tag replaces the old one, so only the most recently opened dialog's submissions
        // and results match.
        dialogTagCode = mTopicCommentInputEditDialog.hashCode();
        mTopicCommentInputEditDialog.show(getSupportFragmentManager());
        //评论dialog
        mTopicCommentInputEditDialog.setInputListener(map -> {
            // Maps carrying a different dialog tag are ignored.
            if ((int) (map.get("comment_msg_dialog_tag")) != dialogTagCode) {
                return;
            }
            String content = (String) map.get("comment_msg_send_content");
            boolean isLevel1 = (boolean) map.get("comment_msg_send_LEVEL1");
            String calIds = (String) map.get("comment_msg_send_call_ids");
            // The user id is 0 when there is no login service or its user id is empty; otherwise
            // it is parsed as a long.
            long userId = loginService == null || TextUtils.isEmpty(loginService.getUserId()) ? 0 : Long.parseLong(loginService.getUserId());
            if (isLevel1) {
                //1级评论
                getViewModel().replyNewsLevel1(Long.parseLong(mCommentDetailInfo.getId()), userId, content, calIds);
            } else {
                //2级评论
                long businessId = icommentItemData.getBusinessId();
                // Level-2 replies take the parent, target-user and level-1 ids from the dialog's
                // map, and the business id from the comment being replied to.
                long comment2Id = (long) map.get("comment_msg_send_comment2Id");
                long comment2UserId = (long) map.get("comment_msg_send_comment2userId");
                long mCommentToCommentId = (long) map.get("comment_msg_send_commenttocommentId");
                long mLevel1UserId = (long) map.get("comment_msg_send_level1_userid");
                getViewModel().replyNewsLevel2(businessId, userId, content, comment2Id, comment2UserId, mCommentToCommentId, calIds, mLevel1UserId);
            }
        });
    }

    @Override
    public void permissionGranted(String[] permissions) {
        // Sharing starts only after both storage permissions are granted.
        share();
    }

    @Override
    public void permissionDenied(String[] permission) {
        ToastUtils.showLong("请去设置界面添加相应权限");
    }

    @Override
    public void onBackPressed() {
        // Back and the back button both leave through goBack, so the caller always gets a result.
        goBack();
    }

    /**
     * Returns the like state, the original row position, the comment delta and the corrected like
     * count (-1 if uncorrected) with RESULT_OK, then finishes.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("community_topic_comment_praise", mCommentDetailInfo.isPraise());
        intent.putExtra("community_topic_comment_position", mPosition);
        intent.putExtra("community_topic_self_add_comment_num", mAddCommentNum);
        intent.putExtra("community_topic_update_number", updateLikeNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        super.onEventBusMessageEvent(messageEvent);

        // For event code 65560, the count grows by one and the reply in the event's map under
        // "topic_is_comment_add" is appended to its parent row. Rows are matched by comment2Id,
        // the same way getSendCommentResult matches them.
        if (65560 == messageEvent.getCode()) {
            mAddCommentNum++;
            headerBinding.tvCommentNum.setText(NumberUtils.formatNum(this.mCommentDetailInfo.getCommentNumber() + mAddCommentNum));
            // The event data is cast unchecked to a map from string to comment item.
            final Map<String, ICommentItemData> dataMap = (Map<String, ICommentItemData>) messageEvent.getData();
            final ICommentItemData icommentItemData = dataMap.get("topic_is_comment_add");
            //插入新评论
            for (ICommentItemData item : commentAdapter.getData()) {
                if (item != null && item.getCommentId() == icommentItemData.getComment2Id()) {
                    if (item.getReplyList() != null) {
                        item.getReplyList().add(icommentItemData);
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }

        } else if (65561 == messageEvent.getCode()) {
            // Resetting the page makes the next successful load replace the list instead of
            // appending, and clearing the cursor makes it the first page again.
            mRequestCommentPage = 1;
            mLastCommentId = "";
            getViewModel().loadCommentList(Long.parseLong(mCommentDetailInfo.getId()), mLastCommentId);
        }
    }

    /**
     * 分享
     */
    public void share() {
        // The deep link is built from the business id passed in the Intent, and the share title is
        // the Intent's "title" extra.
        String topicDeepLinkUrl = Navigator.getTopicDeepLinkUrl(mBusinessId);
        String title = getIntent().getStringExtra("title");
        String content = mCommentDetailInfo.getContent();
        // An empty comment text falls back to a generic shared-topic string.
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.community_activity_shared_topic);
        }
        String imgUrl = "";
        if (!TextUtils.isEmpty(mCommentDetailInfo.getImagesUrl())) {
            String[] split = mCommentDetailInfo.getImagesUrl().split(",");
            // Only the first image URL is used as the share thumbnail; with no images it stays the
            // empty string.
            imgUrl = Arrays.asList(split).get(0);

        }
        /*微信小程序*/
        ShareManager shareManage = new ShareManager(TopicCommentDetailActivity.this);
        String miniAppPath = shareManage.getWeChatMPPath(topicDeepLinkUrl, title, imgUrl, null, null);
        // The path returned by ShareManager is prefixed with the webview page path.
        String finalPath = "/pages/webview/webview" + miniAppPath;
        String wxResizeImageUrl = shareManage.getWxResizeImageUrl(imgUrl);
        shareManage.setWeChatMpParams(title, content, finalPath, wxResizeImageUrl, topicDeepLinkUrl);
        // Each share target chosen is tracked as a share_talk event.
        shareManage.goShare(topicDeepLinkUrl, title, content, imgUrl, shareMedia -> GIOTrackUtils.onEvent("share_talk", new ShareTrackCallback(this, title, shareMedia)));
        // The share is reported with 1020 and the comment id, plus the user id or null when there
        // is no login service.
        getViewModel().share(1020, Long.parseLong(mCommentDetailInfo.getId()), loginService == null ? null : loginService.getUserId());
    }

    private void onEvent(String title, String id, String userNickname) {
        // Fired only when a like is added, not when it is removed.
        GIOTrackUtils.onEvent("like_talk", new LikeTrackCallback(this, title, id, userNickname));
    }

    private void onEventComment(String title, String id, String userNickname) {
        // Fired on a successful send, before the item is inserted.
        GIOTrackUtils.onEvent("comment_talk", new CommentTrackCallback(this, title, id, userNickname));
    }

    private void onPage() {
        // The page view is tracked only when the comment came in through the extras.
        if (mCommentDetailInfo != null) {
            GIOTrackUtils.onPage(this, new PageTrackCallback(this));
        }
    }

    private void onPageReplyDetail(String commentId) {
        // Tracks opening the reply list, with the same null check on the comment.
        if (mCommentDetailInfo != null) {
            GIOTrackUtils.onPage(this, new ReplyPageTrackCallback(this));
        }
    }

    private void onPagePreview(String imagePath) {
        // Tracks an image preview, passing the tapped image's URL.
        GIOTrackUtils.onPage(this, new PreviewPageTrackCallback(this, imagePath));
    }
}
