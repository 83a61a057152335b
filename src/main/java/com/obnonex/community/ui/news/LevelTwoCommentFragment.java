/*
 * Shows one top-level comment as a header above the list of its replies, and lets the user like,
 * reply to, delete or moderate them. Route arguments are injected in setUpData, which also
 * subscribes to the view model's result streams. setUpView builds the adapter and wires the click
 * handlers, each of which only triggers a view-model request. The matching result stream then
 * updates the adapter, the reply count and the shared fields mDeletedPosition, mLongClickPosition
 * and data, and posts EventBus messages for other screens. When no comment object is passed in,
 * onLazyInited loads it by startCommentId, and the list result renders it through init.
 */
package com.obnonex.community.ui.news;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.StringUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.databinding.CommunityFragmentLevelTwoBinding;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.manager.data.vo.SociallevelTwoPraiseViewData;
import com.obnonex.community.ui.news.delegate.ReplyItemDelegate;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.community.widget.span.AtSpan;
import com.obnonex.community.widget.span.CarTagSpan;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.MgBottomDialog;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.obnonex.widget.tagtext.TopicTextView;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/community/levelTwoCommentList")
public class LevelTwoCommentFragment extends CommentFragment<CommunityFragmentLevelTwoBinding, NewsDetailViewModel> {

    /**
     * The top-level comment shown in the header. It comes from the route, or is set from the first
     * item of the loaded list when the route leaves it null.
     */
    @Autowired(name = "KEY_ITEM_DATA")
    protected ICommentItemData data;
    /**
     * Id of the comment to load. Loading, retry and load-more run only when it is non-empty and
     * all digits, so a value such as "12a" disables all three.
     */
    @Autowired
    protected String startCommentId;
    /**
     * Only the value "container_dialog" changes anything: setUpView then restyles the toolbar for
     * a dialog-style container.
     */
    @Autowired(name = "community_comment_container_type")
    protected String containerType;
    @Autowired
    protected String businessId;
    /**
     * Switches replies to the topic input dialog, changes what tapping your own reply does, and
     * sets bottom-bar and praise-icon visibility.
     */
    @Autowired
    protected boolean fromTopic;
    @Autowired
    protected Boolean clubLeader = false;// ARouter reads it with the field as default, a null one fails
    @Autowired
    protected String cycleId;
    @Autowired
    protected int businessType;
    @Autowired
    protected String articleTitle;
    @Autowired
    protected String topicName;
    @Autowired
    protected String title;
    /**
     * Injected from the route, but nothing in this class reads it.
     */
    @Autowired
    protected String trendsId;
    @Autowired
    protected boolean fromMessageCenter;
    private int mRequestCommentPage = 1;
    /**
     * Index into the adapter data of the reply queued for deletion, or -1 when none. It is set
     * before a delete request and cleared when the delete result arrives.
     */
    private int mDeletedPosition = -1;
    /**
     * Index of the reply last long-pressed by a club leader, or -1. It is kept so the
     * forbidden-status result can open the manage menu for that same reply.
     */
    private int mLongClickPosition = -1;
    /**
     * The most recently opened topic input dialog. The comment-result handler reports send success
     * or failure back to it.
     */
    private TopicCommentInputEditDialog mTopicCommentInputEditDialog;

    private LoginService loginService;

    private long userId;
    private TextView tvReplyCommentCount;
    private TextView tvInput;
    /**
     * Reply count shown in the title. It is reset from the data in init, incremented when a reply
     * is posted and decremented when one is deleted.
     */
    private int mReplyCount = 0;

    /**
     * Created in setUpView. Every result handler checks it for null, because results can arrive
     * before the view exists.
     */
    RecyclerMultiItemTypeAdapter<ICommentItemData> mAdapter;

    /**
     * Reads the route arguments, resolves the login service and current user, and subscribes to
     * every result stream. Each subscription is bound to DESTROY_VIEW, so it is dropped together
     * with the view.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        loginService = ARouter.getInstance().navigation(LoginService.class);
        // Falls back to 0 when the login user id is empty or not all digits. praise() later
        // ignores a user id of 0, so liking does nothing for such a user.
        userId =  (!TextUtils.isEmpty(loginService.getUserId()) && TextUtils.isDigitsOnly(loginService.getUserId()))
                ? Long.parseLong(loginService.getUserId()) : 0;
        // Without a passed-in comment, the header comment has to come from the load started in
        // onLazyInited, so this handler waits for that result.
        if (data == null) {
            getViewModel().getCommentListResultById()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(resource -> {
                        if (mAdapter == null) {
                            return;
                        }
                        switch (resource.status) {
                            case LOADING:
                                // The binding's state values select the displayed layout: 0 while
                                // loading, 2 on error, 1 with content, and 4 when the load
                                // succeeded but returned no comment.
                                getViewDataBinding().setState(0);
                                break;
                            case ERROR:
                                getViewDataBinding().setState(2);
                                break;
                            case SUCCESS:
                                if (resource.data!=null&&resource.data.size()>0) {
                                    // Only the first item of the result is used; it becomes the
                                    // header comment and the source of the reply count.
                                    data=resource.data.get(0);
                                    mReplyCount=data.getReplyCount();
                                }
                                if (data != null) {
                                    // isRefresh is true here, so initHeader inflates a new header
                                    // view and adds it to the adapter.
                                    init(data, true);
                                    getViewDataBinding().setState(1);
                                } else {
                                    getViewDataBinding().setState(4);
                                }
                                break;
                            default:
                                break;
                        }
                    }, throwable -> {
                    });
        } else {
            // With a passed-in comment, businessId is taken from the comment itself, overwriting
            // any route value.
            mReplyCount = data.getReplyCount();
            businessId=String.valueOf(data.getBusinessId());
        }
        //点赞回调
        getViewModel().getLikeResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(resource -> {
                    // The position in a like result tells the two cases apart: a negative value is
                    // the -1 passed by the header's praise click, and any other value is an index
                    // into the reply list.
                    switch (resource.status) {
                        case SUCCESS:
                            if (mAdapter != null) {
                                //position为-1时为头部评论点赞，刷新header
                                if (resource.data.getPosition() < 0) {
                                    //手动设置点赞状态
                                    if (data != null) {
                                        // The header's praise state is set by hand and then
                                        // redrawn with isFirst false, so the existing header view
                                        // is reused and no second header is inflated.
                                        data.setPraiseStatus(resource.data.isPraise());
                                        // Clearing the in-flight flag lets the header praise
                                        // button send another request.
                                        data.setClickPrasiseStatus(false);
                                        initHeader(mAdapter, data, false);
                                        if (businessType == 1019) {
                                            SociallevelTwoPraiseViewData sociallevelTwoPraiseViewData = new SociallevelTwoPraiseViewData();
                                            sociallevelTwoPraiseViewData.setLevel(true);
                                            sociallevelTwoPraiseViewData.setCommentId(data.getCommentId());
                                            sociallevelTwoPraiseViewData.setPraise(resource.data.isPraise());
                                            EventBus.getDefault().post(new MessageEvent<>(65575, sociallevelTwoPraiseViewData));
                                        }
                                        // The points toast appears only when the result carries a
                                        // points value and businessType is not 1019.
                                        if (!TextUtils.isEmpty(resource.data.getPoint()) && businessType!=1019) {
                                            MGToast.showShortToast(Utils.getApp(),"点赞成功，获取"+resource.data.getPoint()+"MG Coin");
                                        }
                                    }
                                } else if (mAdapter.getData().size() > resource.data.getPosition() && resource.data.getPosition() >= 0) {
                                    mAdapter.getData()
                                            .get(resource.data.getPosition()).setPraiseStatus(resource.data.isPraise());
                                    mAdapter.getData().get(resource.data.getPosition()).setClickPrasiseStatus(false);
                                    // The adapter position is the data index plus one, because the
                                    // header view occupies adapter position 0. The "praise"
                                    // payload lets the delegate redraw only the praise part of the
                                    // row.
                                    mAdapter.notifyItemChanged(resource.data.getPosition() + 1, "praise");
                                    if (businessType == 1019) {
                                        SociallevelTwoPraiseViewData sociallevelTwoPraiseViewData = new SociallevelTwoPraiseViewData();
                                        sociallevelTwoPraiseViewData.setLevel(false);
                                        sociallevelTwoPraiseViewData.setCommentId(mAdapter.getData()
                                                .get(resource.data.getPosition()).getCommentId());
                                        sociallevelTwoPraiseViewData.setPraise(resource.data.isPraise());
                                        EventBus.getDefault().post(new MessageEvent<>(65575, sociallevelTwoPraiseViewData));
                                    }
                                    if (!TextUtils.isEmpty(resource.data.getPoint())&& businessType!=1019) {
                                        MGToast.showShortToast(Utils.getApp(),"点赞成功，获取"+resource.data.getPoint()+"MG Coin");
                                    }
                                }
                            }
                            // Posted on every successful like result, whether or not a row was
                            // updated.
                            EventBus.getDefault().post(new MessageEvent<>(65541, 0));
                            break;
                        case ERROR:
                            // On failure, only the in-flight flag is cleared and the row redrawn,
                            // so the previously stored praise state is shown again.
                            if (resource.data != null && mAdapter != null) {
                                if (resource.data.getPosition() < 0) {
                                    if (data != null) {
                                        data.setClickPrasiseStatus(false);
                                        initHeader(mAdapter, data, false);
                                    }
                                    return;
                                }
                                if (mAdapter.getData().size() > resource.data.getPosition() && resource.data.getPosition() >= 0) {
                                    mAdapter.getData().get(resource.data.getPosition()).setClickPrasiseStatus(false);
                                    mAdapter.notifyItemChanged(resource.data.getPosition() + 1, "praise");
                                }
                            }
                            break;
                        case LOADING:
                        default:
                            break;
                    }
                }, throwable -> {
                });
        //输入回调
        getViewModel().getCommentResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(resource -> {
                    if (mAdapter == null) {
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            // A new reply goes to index 0, the top of the list, and the whole list
                            // is redrawn.
                            mAdapter.getData().add(0, resource.data);
                            mAdapter.notifyDataSetChanged();
                            if (tvReplyCommentCount!= null) {
                                mReplyCount = mReplyCount + 1;
                                tvReplyCommentCount.setText(mReplyCount + "条回复");
                            }
                            // The same map goes to the open dialog and onto EventBus.
                            // dialogTagCode lets listeners match it to the dialog that sent the
                            // reply.
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("comment_msg_comment_result_is_success", true);
                            map1.put("comment_msg_dialog_tag", dialogTagCode);
                            map1.put("comment_msg_comment_task_status",
                                    resource.data.getTaskStatus());
                            map1.put("comment_msg_comment_task_energy",
                                    resource.data.getEnergy());
                            GioTrackUtils.commonSuccessEvent(articleTitle,resource.data.getLevel());
                            if (mTopicCommentInputEditDialog != null) {
                                mTopicCommentInputEditDialog.onSendSuccess(map1);
                            }
                            if (businessType == 1019) {
                                EventBus.getDefault().post(new MessageEvent<>(
                                        65573, resource.data));
                            }
                            // After the dialog is notified, several EventBus messages go out,
                            // including a global comment-added sync keyed by businessId, so other
                            // screens can update their counts.
                            EventBus.getDefault().post(new MessageEvent<>(65538, map1));
                            EventBus.getDefault().post(new MessageEvent<>(65541,
                                    3));
                            Map<String, Object> map = new HashMap<>();
                            map.put("global_is_comment_add", true);
                            map.put("global_business_id", businessId);
                            EventBus.getDefault().post(new MessageEvent<>(65544,
                                    new GlobalSyncEntity(map)));
                            Map<String, Object> topicCommentAdd = new HashMap<>();
                            topicCommentAdd.put("topic_is_comment_add", resource.data);
                            EventBus.getDefault().post(new MessageEvent<>(65560, topicCommentAdd));
                            break;
                        case ERROR:
                            // A failure is reported through the same dialog callback as a success,
                            // with the success flag set to false and the server message added when
                            // there is one.
                            Map<String, Object> error = new HashMap<>();
                            error.put("comment_msg_comment_result_is_success", false);
                            error.put("comment_msg_dialog_tag", dialogTagCode);
                            if (!TextUtils.isEmpty(resource.message))
                                error.put("comment_error_message", resource.message);
                            EventBus.getDefault().post(new MessageEvent<>(65538, error));
                            if (mTopicCommentInputEditDialog != null) {
                                mTopicCommentInputEditDialog.onSendSuccess(error);
                            }
                            break;
                        case LOADING:
                        default:
                            break;
                    }
                }, throwable -> {
                });

        // Finishes a delete started from the confirm dialog or the manage menu. If the activity is
        // gone, the result is ignored.
        getViewModel().getDeleteResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(resource -> {
                    if (getActivity() == null) {
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            EventBus.getDefault().post(new MessageEvent<>(65541,
                                    4));
                            MGToast.showShortToast(getActivity(), "删除成功");
                            // For businessType 1019, the deleted reply's id and its parent
                            // comment's id are posted. The reply id is read from data's reply list
                            // at mDeletedPosition, before that index is removed below.
                            if (businessType == 1019 && mDeletedPosition != -1 && mAdapter.getData().size() > mDeletedPosition) {
                                CommentItemEntity commentItemEntity = new CommentItemEntity();
                                commentItemEntity.setCommentId(data.getReplyList().get(mDeletedPosition).getCommentId());
                                commentItemEntity.setComment2Id(data.getCommentId());
                                EventBus.getDefault().post(new MessageEvent<>(65571, commentItemEntity));
                            }
                            //删除回复，从列表中移除并刷新，回复数目-1
                            if (mDeletedPosition != -1 && mAdapter.getData().size() > mDeletedPosition) {
                                mAdapter.getData().remove(mDeletedPosition);
                            }
                            mDeletedPosition = -1;
                            mAdapter.notifyDataSetChanged();
                            if (tvReplyCommentCount != null) {
                                mReplyCount = mReplyCount - 1;
                                tvReplyCommentCount.setText(mReplyCount + "条回复");
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("global_is_comment_add", false);
                            map.put("global_business_id", businessId);
                            EventBus.getDefault().post(new MessageEvent<>(65544,
                                    new GlobalSyncEntity(map)));
                            EventBus.getDefault().post(new MessageEvent<>(65561, map));
                            break;
                        case ERROR:
                            MGToast.showErrorToast(getActivity(), "删除失败");
                            break;
                        case LOADING:
                        default:
                            break;
                    }
                });

        // Answers the status request sent on long-press and opens the manage menu. On error,
        // status 0 is assumed, so the menu offers to forbid the user.
        getViewModel().getForbiddenStatusResult().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(resource -> {
            if (getActivity() == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    showManageDialog(resource.data.getForbidStatus());
                    break;
                case ERROR:
                    showManageDialog(0);
                    break;
            }
        });

        getViewModel().getForbiddenMemberResult().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(resource -> {
            if (getActivity() == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    // The result data is the status that was requested: 1 means forbid and
                    // anything else means lift, which picks the toast text.
                    ToastUtils.showLong(resource.data == 1 ? "已禁言" : "已解禁");
                    break;
                case ERROR:
                    ToastUtils.showLong(resource.data == 1 ? "禁言失败" : "解禁失败");
                    break;
            }
        });
        // Page tracking is registered only for businessType 1019. The builder falls back to an
        // empty id when data has not loaded yet.
        if(businessType==1019) {
            GIOTrackUtils.onPage(this, new GIOTrackUtils.GIOBizContentBuilder(GIOTrackUtils.pageAlias_detail_answer_comment_item) {
                @Override
                public Map<String, Object> build() {
                    Map<String, Object> gioMap = new HashMap<>();
                    gioMap.put(GIOTrackUtils.eventTypeKey, eventTypeView);
                    gioMap.put(GIOTrackUtils.twoLevelcommentidKey, data != null ? data.getBusinessId() : "");
                    gioMap.put(GIOTrackUtils.twoLeveltitlekey, title);
                    gioMap.put(GIOTrackUtils.topicnamekey, topicName);
                    gioMap.put(GIOTrackUtils.commentplacekey, GIOTrackUtils.twoLevelcommentpage);
                    return gioMap;
                }
            });
        }
    }

    /**
     * Builds the long-press manage menu for the reply at mLongClickPosition, and does nothing when
     * that position is unset or out of range.
     */
    private void showManageDialog(int forbidStatus) {
        //长按位置有效时弹出管理菜单
        if (mAdapter.getData().size() > mLongClickPosition && mLongClickPosition != -1) {
            ICommentItemData commentData = mAdapter.getData().get(mLongClickPosition);
            MgBottomDialog.Builder builder = new MgBottomDialog.Builder(getContext());
            builder.addMenu(getString(R.string.community_deleted_comment));
            // The second menu item appears only for a club leader acting on someone else's reply.
            // Menu index 1 can therefore only come from that item.
            if (clubLeader && !TextUtils.equals(LoginUserUtil.getUserId(), String.valueOf(commentData.getUserId()))) {
                // The label follows the current status: status 1 offers to lift the ban and any
                // other value offers to forbid.
                builder.addMenu(getString(forbidStatus == 1 ? R.string.community_member_mange_Lifting_user : R.string.community_member_mange_forbidden_user));
            }
            builder.setOnMenuClickListener((view, which) -> {
                if (which == 0) {
                    // The index is copied into mDeletedPosition before the confirm dialog opens,
                    // so the delete result knows which row to remove.
                    mDeletedPosition = mLongClickPosition;
                    showDeletedDialog(commentData.getCommentId(), mLongClickPosition);
                } else if (which == 1) {
                    // Requests the opposite of the current status, for example status 1 sends 0
                    // and status 0 sends 1.
                    getViewModel().forbiddenMember(cycleId, String.valueOf(commentData.getUserId()), forbidStatus == 1 ? 0 : 1);
                }
            }).create().show();
        }
    }

    /**
     * Builds the reply list and connects every click to a view-model request. When data came in
     * with the route, the header and list are rendered here at once.
     */
    @Override
    protected void setUpView() {
        super.setUpView();

        tvReplyCommentCount = getViewDataBinding().tvLevelTwoTitle;
        tvInput = getViewDataBinding().input;
        RecyclerView rvReplyList = getViewDataBinding().rvReplyList;
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        // The delegate receives the userId resolved in setUpData; if that is still 0, the delegate
        // gets 0.
        ReplyItemDelegate replyItemDelegate = new ReplyItemDelegate(userId, fromTopic, fromMessageCenter);
        // businessType 1007 is passed to the delegate as 1019; all other values are passed
        // unchanged.
        replyItemDelegate.setBusinessType(businessType == 1007 ? 1019 : businessType);
        mAdapter.addItemType(1, replyItemDelegate);
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreAdapter());
        rvReplyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvReplyList.setAdapter(mAdapter);
        if (data != null) {
            getViewDataBinding().setState(1);
            init(data, true);
        }
        // In a dialog container the back arrow becomes a close icon with 9 dp padding, the toolbar
        // gets the rounded top shape and a fixed height, and the nav title is hidden.
        if ("container_dialog".equals(containerType)) {
            getViewDataBinding().ivBack.setImageResource(R.drawable.community_ic_close);
            int padding = UIUtils.dp2px(mActivity, 9);
            getViewDataBinding().ivBack.setPadding(padding,padding,padding,padding);
            getViewDataBinding().tbLevelTwo.setBackgroundResource(R.drawable.community_shape_comment_top);
            getViewDataBinding().vTbLevelOneBottomLine.setVisibility(View.VISIBLE);
            getViewDataBinding().tvNavTitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = getViewDataBinding().tbLevelTwo.getLayoutParams();
            layoutParams.height=getResources().getDimensionPixelSize(R.dimen.community_toolbar_height);
            getViewDataBinding().tbLevelTwo.setLayoutParams(layoutParams);
        }
        mAdapter.addChildClickViewIds(R.id.ivCommentPraise);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.ivCommentPraise) {
                // Without a login, the tap opens the login page instead.
                if(loginService != null && loginService.isLogin()) {
                    RecyclerMultiItemTypeAdapter adapter1 = (RecyclerMultiItemTypeAdapter) adapter;
                    boolean clickPraise = false;
                    boolean isPraise = false;
                    long commentId = 0;
                    // If the position is out of range, commentId stays 0, and praise() then sends
                    // nothing.
                    if (adapter1.getData().size() > position) {
                        ((GoodView) view).toggle();
                        // The click flag marks a like request in flight. A second tap only toggles
                        // the icon until the like result clears the flag.
                        if ((((ICommentItemData) adapter1.getData().get(position)).isClickPraise())) {
                            return;
                        }
                        commentId = ((ICommentItemData) adapter1.getData().get(position)).getCommentId();
                        isPraise = ((ICommentItemData) adapter1.getData().get(position)).isPraise();
                        clickPraise = true;
                        ((ICommentItemData) adapter1.getData().get(position)).setClickPrasiseStatus(clickPraise);
                    }
                    praise(commentId, userId, position, isPraise, false);
                }else{
                    RouterManager.navigation("/mgLogin/loginPage");
                }
            }
        });
        // Tapping your own reply offers delete: directly from topic screens, otherwise through the
        // select dialog. Tapping anyone else's reply opens the reply input.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (loginService == null) {
                return;
            }
            if (!loginService.isLogin()) {
                RouterManager.navigation("/mgLogin/loginPage");
                return;
            }
            if (adapter.getData().size() > position) {
                ICommentItemData iData = (ICommentItemData) adapter.getData().get(position);
                if (TextUtils.equals(loginService.getUserId(), String.valueOf(iData.getUserId()))) {
                    mDeletedPosition = position;
                    if (fromTopic) {
                        showDeletedDialog(iData.getCommentId(), position);
                    } else {
                        showSelectDialog(position);
                    }
                    return;
                }
                if (fromTopic) {
                    showTopicInputDialog(iData);
                } else {
                    showInputDialog(iData);
                }
            }
        });
        // Long-press works only for club leaders on other users' replies. It just stores the
        // position and asks for the user's forbidden status, and returns false so the press is not
        // consumed.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(!clubLeader){
                return false;
            }
            ICommentItemData commentData = (ICommentItemData)adapter.getData().get(position);
            if(TextUtils.equals(LoginUserUtil.getUserId(), String.valueOf(commentData.getUserId()))) {
                return false;
            }
            //弹管理框
            mLongClickPosition = position;
            if(commentData != null){
                getViewModel().forbiddenStatus(cycleId, String.valueOf(commentData.getUserId()));
            }
            return false;
        });
        // Load-more uses the same startCommentId check as the first load. businessType 0 is sent
        // as 1020 on the topic and message-center path.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
                if (fromTopic || fromMessageCenter) {
                    getViewModel().loadCommentListByIdTopic(getBusinessId(), Long.parseLong(startCommentId), data.getCommentId(), data.getAtUserInComment(), (businessType == 0 ? 1020 : businessType));
                } else {
                    getViewModel().loadMoreLevel1Data(getBusinessId(), data);
                }
            }
        });
        // The nav title opens the full detail page, which is the dynamic-detail route when coming
        // from the message center, and then finishes this activity. Clicks are debounced to one
        // per second.
        RxUtils.clicks(getViewDataBinding().tvNavTitle, 1000, unit -> {
            //跳转详情
            Bundle bundle = new Bundle();
            bundle.putString("businessId",businessId);
            if(fromMessageCenter) {
                RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
            }else{
                RouterManager.navigation("/community/NewsDetailPage", bundle);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        //点击重新加载
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000, unit -> {
            if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
                if (fromTopic || fromMessageCenter) {
                    getViewModel().loadCommentListByIdTopic(getBusinessId(), Long.parseLong(startCommentId),
                            0, null, businessType == 0 ?
                                    1020 : businessType);
                } else {
                    getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId),
                            0, null);
                }
            }
        });
        // The bottom input replies to the header comment itself, using whichever dialog matches
        // the topic mode.
        RxUtils.clicks(tvInput, 1000, unit -> {
            if (loginService == null) {
                return;
            }
            if (!loginService.isLogin()) {
                RouterManager.navigation("/mgLogin/loginPage");
                return;
            }
            if (fromTopic) {
                showTopicInputDialog(data);
            } else {
                showInputDialog(data);
            }
        });
        RxUtils.clicks(getViewDataBinding().ivBack, 1000, unit -> {
            pop();
        });

        // On topic screens, the bottom bar is hidden for the header's own author unless
        // businessType is 1019; other users always see it.
        if (fromTopic) {
            getViewDataBinding().tvNavTitle.setVisibility(fromMessageCenter ? View.VISIBLE : View.INVISIBLE);
            if (data != null && TextUtils.equals(loginService.getUserId(), String.valueOf(data.getUserId()))) {
                getViewDataBinding().flBottombar.setVisibility(businessType == 1019 ? View.VISIBLE : View.GONE);
            } else {
                getViewDataBinding().flBottombar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the delete confirmation and sends deleteComment only on confirm. Tapping the root or
     * cancel just dismisses the dialog.
     */
    private void showDeletedDialog(long commentId, int position) {
        if (getContext() != null) {
            SaicSimpleDialog mSimpledialog = new SaicSimpleDialog(getContext(), R.layout.community_topic_comment_delete_dialog, 0, 16);
            mSimpledialog.addClickListener(R.id.community_dialog_root, (dialog, which) -> dialog.dismiss());
            mSimpledialog.addClickListener(R.id.community_tv_pop_delete, (dialog, which) -> {
                getViewModel().deleteComment(commentId, position);
                dialog.dismiss();
            });
            mSimpledialog.addClickListener(R.id.community_tv_pop_cancel, (dialog, which) -> dialog.dismiss());
            mSimpledialog.show();
        }
    }

    /**
     * Opens a new topic input dialog and records its hash in dialogTagCode. The comment-result
     * handler then tags its reports with the same code.
     */
    private void showTopicInputDialog(ICommentItemData data) {
        if (loginService == null) {
            return;
        }
        mTopicCommentInputEditDialog = TopicCommentInputEditDialog.newInstance(data, this.hashCode());
        dialogTagCode = mTopicCommentInputEditDialog.hashCode();
        mTopicCommentInputEditDialog.show(this.getFragmentManager());
        mTopicCommentInputEditDialog.setInputListener(map -> {
            // Input from any dialog other than the latest one is ignored, because its tag no
            // longer matches dialogTagCode.
            if ((int) map.get("comment_msg_dialog_tag") != dialogTagCode) {
                return;
            }
            String replyContent = (String) map.get("comment_msg_send_content");
            // The dialog decides whether the text is a new top-level comment on businessId or a
            // reply. A reply carries the reply-target ids and the level-one author id in the map.
            boolean isLevelOne = (boolean) map.get("comment_msg_send_LEVEL1");
            String callIds = (String) map.get("comment_msg_send_call_ids");
            long rUserId = loginService != null && !TextUtils.isEmpty(loginService.getUserId()) ? Long.parseLong(loginService.getUserId()) : 0;
            if (isLevelOne) {
                getViewModel().replyNewsLevel1Topic(Long.parseLong(businessId), rUserId, replyContent, callIds);
            } else {
                long rComment2Id = (long) map.get("comment_msg_send_comment2Id");
                long rComment2UserId = (long) map.get("comment_msg_send_comment2userId");
                long rCommentToCommentId = (long) map.get("comment_msg_send_commenttocommentId");
                long level1UseId = (long) map.get("comment_msg_send_level1_userid");
                getViewModel().replyNewsLevel2Topic(data.getBusinessId(), rUserId, replyContent,
                        rComment2Id, rComment2UserId, rCommentToCommentId, callIds, level1UseId);
            }
        });
    }

    /**
     * Renders a comment as header plus reply list. loadMoreEnd is called right away, so the first
     * list shows no load-more footer; the count and input hint are then taken from the same
     * comment.
     */
    private void init(ICommentItemData iData, boolean isRefresh) {
        if(iData != null) {
            if (mAdapter != null) {
                initHeader(mAdapter, iData, isRefresh);
                mAdapter.setList(iData.getReplyList());
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
            mReplyCount = iData.getReplyCount();
            if (tvReplyCommentCount != null) {
                tvReplyCommentCount.setText(mReplyCount + "条回复");
            }
            if (tvInput != null) {
                tvInput.setText("回复：" + iData.getUserName());
            }
        }
    }

    /**
     * Needs a login token, and opens the login page when it is empty. A commentId or userId of 0
     * sends nothing. The like type comes from getLikeBusinessType; for example, a header like with
     * businessType 1019 sends 1021.
     */
    private void praise(long commentId, long userId, int position, boolean isPraise, boolean clickHeader) {
        if(loginService == null) {
            return;
        }
        if (TextUtils.isEmpty(loginService.getUserToken())) {
            RouterManager.navigation("/mgLogin/loginPage");
        } else if (commentId != 0 && userId != 0) {
            getViewModel().addOrCancel(commentId, userId, position, isPraise, articleTitle, getLikeBusinessType(clickHeader));
        }
    }


    /**
     * With isFirst true, a new header is inflated and added to the adapter. Otherwise the existing
     * header is filled again, which is how like results redraw it. Each view lookup is
     * null-checked, so the layout may leave some views out.
     */
    private void initHeader(RecyclerMultiItemTypeAdapter<ICommentItemData> adapter, ICommentItemData iData, boolean isFirst) {
        View headerView = null;
        if (isFirst) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.community_item_comment_header, null);
            adapter.addHeaderView(headerView);
        } else {
            headerView = adapter.getHeaderLayout();
        }
        ImageView ivCommentAvatar = headerView.findViewById(R.id.ivCommentAvatar);
        if (ivCommentAvatar != null) {
            ImageLoader.loadAvatorImage(ivCommentAvatar, iData.getUserPhoto(), R.drawable.base_default_avatar);
        }
        SocialHorizontalImageView viewHorizontalImageView = headerView.findViewById(R.id.view_horizontal_image_view);
        if (viewHorizontalImageView != null) {
            // The medal row is shown, sized to the medal count, only when the list is non-empty.
            if (iData.getMedalList() != null && iData.getMedalList().size() > 0) {
                viewHorizontalImageView.setVisibility(View.VISIBLE);
                viewHorizontalImageView.setMaxCount(iData.getMedalList().size());
                viewHorizontalImageView.initDatas(iData.getMedalList());
            } else {
                viewHorizontalImageView.setVisibility(View.GONE);
            }
        }
        TextView tvIsTopTag = headerView.findViewById(R.id.tvIsTop);
        if (tvIsTopTag != null) {
            if (StringUtils.isNull(iData.getTopTime())) {
                tvIsTopTag.setVisibility(View.GONE);
            } else {
                tvIsTopTag.setVisibility(View.VISIBLE);
            }
        }
        ImageView officialTag = headerView.findViewById(R.id.officialTag);
        if (officialTag != null) {
            officialTag.setVisibility(iData.isOfficial() ? View.VISIBLE : View.GONE);
        }
        TopicTextView carTagList = headerView.findViewById(R.id.carTagList);
        if (carTagList != null) {
            if (iData.getCarTags() != null && iData.getCarTags().size() > 0) {
                StringBuilder carTagInputText = new StringBuilder();
                List<CarTagSpan> carCommentList = new ArrayList<>();
                for (CarTagData carTagData : iData.getCarTags()) {
                    int carLayoutResId = R.layout.community_span_car_tag;
                    int carResId = R.drawable.community_span_car_tag;
                    // Series types 1 and 2 use the alternate tag layout and background; every
                    // other type uses the default one.
                    if(carTagData.getSeriesType() == 1 ||
                            carTagData.getSeriesType() == 2){
                        carLayoutResId = R.layout.community_span_car_tag_new_engine;
                        carResId = R.drawable.community_span_car_tag_new_engine;
                    }
                    String carSeriesName = carTagData.getSeriesName();
                    //超过七个字符截取
                    if(carTagData.getSeriesName()!=null && carTagData.getSeriesName().length()>7){
                        carSeriesName = carTagData.getSeriesName().substring(0,7)+"...";
                    }
                    CarTagSpan carTagSpan = new CarTagSpan(carTagList.getContext(), carSeriesName, carResId, carLayoutResId, R.id.community_car_tags);
                    carCommentList.add(carTagSpan);
                    carTagInputText.append(carSeriesName);
                }
                TopicTextView.TextBuilder textBuilder = carTagList.newTextBuilder(carTagInputText);
                if (carCommentList.size() > 0) {
                    int startIndex = 0;
                    int endIndex;
                    // Tags are placed one after another, each at the running offset, while that
                    // offset is at most 6. The first tag placed past 6 ends the loop, and later
                    // names remain plain text. For example, names of lengths 3, 5 and 2 are placed
                    // at 0 and 3, then at 8, and the loop stops there.
                    for (CarTagSpan carTagSpan : carCommentList) {
                        if(startIndex <= 6) {
                            endIndex = startIndex;
                            textBuilder.set(carTagSpan, endIndex);
                            startIndex = endIndex+carTagSpan.getContent().length();
                        }else{
                            textBuilder.set(carTagSpan, startIndex);
                            break;
                        }
                    }
                }
                textBuilder.build();
            } else {
                carTagList.setText("");
            }
        }
        TextView tvName = headerView.findViewById(R.id.tvName);
        if (tvName != null) {
            tvName.setText(iData.getUserName());
        }
        TextView tvTime = headerView.findViewById(R.id.tvTime);
        if (tvTime != null) {
            tvTime.setText(iData.getPostDate());
        }
        CommentEmojiTextView tvComment = headerView.findViewById(R.id.tvComment);
        if (tvComment != null) {
            initAtSpanComment(tvComment, iData.getAtUserInComment(), iData.getComment());
            RxUtils.clicks(tvComment, 1000, unit -> {
                if(loginService == null) {
                    return;
                }
                if (!loginService.isLogin()) {
                    RouterManager.navigation("/mgLogin/loginPage");
                    return;
                }
                if ( fromTopic) {
                    if(!TextUtils.equals(loginService.getUserId(),String.valueOf(iData.getUserId()))) {
                        showTopicInputDialog(iData);
                    }
                }else {
                    showInputDialog(iData);
                }
            });
        }
        TextView tvPraiseCount = headerView.findViewById(R.id.tvPraiseCount);
        GoodView ivCommentPraise = headerView.findViewById(R.id.ivCommentPraise);
        if (fromTopic) {
            // On topic screens, the praise icon uses the larger list icons at 20 dp only for these
            // cases; in every other topic case the praise views are hidden.
            if (businessType == 1019 || businessType == 1007 || fromMessageCenter) {
                ivCommentPraise.setCommunityGoodViewLikeSrc(R.drawable.community_icon_comment_list_praise);
                ivCommentPraise.setCommunityGoodViewUnLikeSrc(R.drawable.community_new_comment_dislike);
                ivCommentPraise.setCommunityGoodViewWidth(SizeUtils.dp2px(20));
                ivCommentPraise.setCommunityGoodViewHeight(SizeUtils.dp2px(20));
                tvPraiseCount.setTextSize(14);
            } else {
                tvPraiseCount.setVisibility(View.GONE);
                ivCommentPraise.setVisibility(View.GONE);
            }
        }
        if (tvPraiseCount != null) {
            // Here the count is parsed and formatted, and a non-numeric value is shown as 0.
            // Otherwise the raw text is shown unchanged.
            if (businessType == 1019 || fromMessageCenter) {
                int praiseCount = 0;
                try {
                    praiseCount = Integer.valueOf(iData.getPraiseCount());
                } catch (NumberFormatException e) {

                }
                tvPraiseCount.setText(com.obnonex.community.utils.StringUtils.formatPraiseNum(praiseCount));
                if (iData.isPraise()) {
                    // Orange marks a comment the user has liked; grey marks one they have not.
                    tvPraiseCount.setTextColor(Color.parseColor("#FF6D0E"));
                }else{
                    tvPraiseCount.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                tvPraiseCount.setText(iData.getPraiseCount());
            }
        }

        long commentId = iData.getCommentId();
        if (ivCommentPraise != null) {
            boolean isPraise = iData.isPraise();
            ivCommentPraise.setState(isPraise, false);
            // The praise click is bound only when the header is first built. Redraws with isFirst
            // false do not add a second listener.
            if (isFirst) {
                RxUtils.clicks(ivCommentPraise, 300, unit -> {
                    if (loginService != null && loginService.isLogin()) {
                        if (ivCommentPraise == null) {
                            return;
                        }
                        ivCommentPraise.toggle();
                        if (iData.isClickPraise()) {
                            return;
                        }
                        iData.setClickPrasiseStatus(true);
                        // Position -1 marks this as the header like, which the like-result handler
                        // redraws as the header.
                        praise(commentId, userId, -1, iData.isPraise(), true);
                    } else {
                        RouterManager.navigation("/mgLogin/loginPage");
                    }
                });
            }
        }
    }

    /**
     * Adds one at-mention span at each recorded position of each mentioned user. The builder is
     * created only for the first span. For example, a user with positions [0, 12] gets two spans,
     * and with no usable position the plain text is shown.
     */
    private void initAtSpanComment(CommentEmojiTextView commentTextView, List<IAtFriendData> atUserInComment, String comment) {
        if (commentTextView != null) {
            if (atUserInComment != null && atUserInComment.size() > 0) {
                CommentEmojiTextView.TextBuilder texts = null;
                for (IAtFriendData atData : atUserInComment) {
                    if (atData != null && atData.getPositions() != null && atData.getPositions().size() > 0) {
                        for (int index : atData.getPositions()) {
                            AtSpan span = new AtSpan(atData.getAtUserId(), atData.getAtUserName());
                            if (texts == null) {
                                texts = commentTextView.newTextBuilder(comment);
                            }
                            texts.set(span, index);
                        }
                    }
                }
                if (texts != null) {
                    texts.build();
                } else {
                    commentTextView.setText(comment);
                }
            } else {
                commentTextView.setText(comment);
            }
        }
    }

    /**
     * Starts the first load only when no comment was passed in and startCommentId is numeric. The
     * result arrives through the list subscription from setUpData.
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        //加载数据
        if (data == null && !TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            if (fromTopic || fromMessageCenter) {
                getViewModel().loadCommentListByIdTopic(getBusinessId(), Long.parseLong(startCommentId), 0, null, businessType == 0 ? 1020 : businessType);
            } else {
                getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId), 0, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Waits 300 ms before opening the reply input, bound to DESTROY_VIEW so the input is not shown
     * after the view is gone. The target reply's level-one user is set to the header author first.
     */
    @Override
    protected void onConfirmReply(final int position) {
        Observable.just(position).delay(300, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(pos -> {
            if (mAdapter == null) {
                return;
            }
            if (mAdapter.getData().size() > pos) {
                ICommentItemData iData = mAdapter.getData().get(pos);
                iData.setReplyLevel1UserId(data.getUserId());
                showInputDialog(iData);
            }
        }, throwable -> {
        });
    }

    @Override
    protected void onConfirmDelete(int position) {
        ICommentItemData iData = null;
        if (mAdapter != null) {
            // If only one reply is left, the whole list is redrawn. Otherwise just its row is
            // removed at data position plus one, because of the header.
            if (mAdapter.getData().size() == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRemoved(position + 1);
            }
            iData = mAdapter.getData().remove(position);
            // The row is removed here, so mDeletedPosition is cleared and the delete result will
            // not remove a row again.
            mDeletedPosition = -1;
        }
        if (getViewModel() != null) {
            getViewModel().deleteComment(iData.getCommentId(), position + 1);
        }
    }


    /**
     * Sends a level-two reply through the view model; the comment-result subscription handles the
     * outcome.
     */
    @Override
    protected void replyLevelTwo(long businessId, long userId, String replyContent, long rComment2Id, long rComment2UserId, long rCommentToCommentId, String callIds, long level1UserId) {
        getViewModel().replyNewsLevel2(businessId, userId, replyContent, rComment2Id, rComment2UserId, rCommentToCommentId, callIds, level1UserId);
    }

    @Override
    protected void replyLevelOne(long businessId, long userId, String finalReplyContent, String callIds) {
        //不提供
    }

    /**
     * A missing or non-numeric businessId becomes 0; for example, "987" gives 987 and "9a" gives
     * 0.
     */
    @Override
    protected long getBusinessId() {
        return !TextUtils.isEmpty(businessId) && TextUtils.isDigitsOnly(businessId) ? Long.parseLong(businessId) : 0;
    }

    @Override
    protected void onConfirmReplyWithData(int position, ICommentItemData replyItemData) {
    }

    @Override
    protected void onConfirmDeleteWithData(int position, ICommentItemData deleteData) {
    }

    @Override
    protected int setEnterAnimation() {
        return R.anim.community_h_fragment_enter;
    }

    @Override
    protected int setExitAnimation() {
        return R.anim.community_h_fragment_exit;
    }

    @Override
    protected int setPopEnterAnimtion() {
        return R.anim.community_h_fragment_pop_enter;
    }

    @Override
    protected int setPopExitAnimation() {
        return R.anim.community_h_fragment_pop_exit;
    }

    /**
     * Maps the like source to the business type sent with addOrCancel: for businessType 1019, 1021
     * for the header and 1022 for a reply, and 1005 for every other businessType.
     */
    private int getLikeBusinessType(boolean clickHeader) {
        if (businessType == 1019) {
            return clickHeader ? 1021 :
                    1022;
        }
        return 1005;
    }
}
