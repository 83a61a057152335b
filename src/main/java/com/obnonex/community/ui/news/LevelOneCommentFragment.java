/*
 * Shows the top-level comments of one article in a paged RecyclerView, backed by a
 * NewsDetailViewModel. setUpView builds the adapter and the click handlers. setUpData subscribes
 * to the view model's result streams until the view is destroyed, and onLazyInited issues the
 * first load. Results flow back through onCommentListChanged, onPraiseResult, onCommentResult and
 * onDeleteResult, which update the shared adapter and post EventBus messages. Whether
 * startCommentId is a non-empty, all-digit string decides between id-based loading and cursor
 * loading. The same check is repeated at every load site and at subscription time, so requests and
 * the observed stream stay matched.
 */
package com.obnonex.community.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.databinding.CommunityFragmentLevelOneBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IPraiseResult;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.ui.news.delegate.CommentItemDelegate;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 一级评论列表
 */
@SuppressLint("CheckResult")
@Route(path = "/community/levelOneCommentList")
public class LevelOneCommentFragment extends CommentFragment<CommunityFragmentLevelOneBinding, NewsDetailViewModel> {


    /**
     * Route argument filled by ARouter.inject in setUpData. getBusinessId turns it into a long and
     * falls back to 0 when it is empty or not all digits.
     */
    @Autowired(name = "businessId")
    protected String businessId;
    /**
     * A non-empty, all-digit value switches loading to loadCommentListById, starting at this
     * comment. An empty value makes setUpView restyle the toolbar as a dialog header with a close
     * icon, and makes reply pages open as "container_dialog".
     */
    @Autowired(name = "startCommentId")
    protected String startCommentId;
    @Autowired(name = "title")
    protected String title;
    @Autowired(name = "topIds")
    protected String topIds;
    /**
     * Passed along with praise requests, to the level-two page, and to success tracking in
     * onCommentResult.
     */
    @Autowired(name = "articleTitle")
    protected String articleTitle;

    private LinearLayoutManager layoutManager;
    /**
     * Cursor for cursor-based paging: the commentId of the last row of the latest non-empty
     * successful page, as a string. An empty string asks for the first page.
     */
    private String mLastCommentId = "";
    /**
     * Created in setUpView and set to null in onDestroyView. Every result handler that touches it
     * returns early or skips work when it is null.
     */
    private RecyclerMultiItemTypeAdapter<ICommentItemData> mAdapter;
    private RecyclerView rvCommentList;


    @Override
    protected void setUpView() {
        super.setUpView();
        // An empty startCommentId gets the dialog-style header: a close icon with 9 dp padding on
        // each side, a rounded top background, a bottom divider, no title link, and the toolbar
        // height taken from a dimension resource.
        if (TextUtils.isEmpty(startCommentId)) {
            getViewDataBinding().ivBack.setImageResource(R.drawable.community_ic_close);
            int padding = UIUtils.dp2px(mActivity, 9.0F);
            getViewDataBinding().ivBack.setPadding(padding, padding, padding, padding);
            getViewDataBinding().tbLevelOne.setBackgroundResource(R.drawable.community_shape_comment_top);
            getViewDataBinding().vTbLevelOneBottomLine.setVisibility(View.VISIBLE);
            getViewDataBinding().tvNavTitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = getViewDataBinding().tbLevelOne.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.community_toolbar_height);
            getViewDataBinding().tbLevelOne.setLayoutParams(layoutParams);
        }
        // Taps are throttled to one per 1000 ms. With no login service the tap is ignored, a
        // logged-out user is sent to the login page, and otherwise the input dialog opens with no
        // target comment.
        RxUtils.clicks(getViewDataBinding().input, 1000L, o -> {
            if (loginService == null) {
                return;
            }
            if (!loginService.isLogin()) {
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                showInputDialog(null);
            }
        });
        RxUtils.clicks(getViewDataBinding().ivBack, 1000L, o -> pop());
        // Retry uses the same branch test as onLazyInited. The cursor branch passes mLastCommentId
        // rather than "", so a retry after a failed later page resumes from the last loaded row.
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000L, o -> {
            if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
                getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId), 0, null);
            } else {
                getViewModel().loadCommentList(getBusinessId(), mLastCommentId);
            }
        });
        // Opens the full article page for the same businessId, then finishes the host activity so
        // the comment screen does not stay underneath.
        RxUtils.clicks(getViewDataBinding().tvNavTitle, 1000L, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("businessId", businessId);
            RouterManager.navigation("/community/NewsDetailPage", bundle);
            if (getActivity() != null) {
                getActivity().finish();
            }
        });


        rvCommentList = getViewDataBinding().rvCommentList;
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCommentList.setLayoutManager(layoutManager);
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        // Only view type 1 is registered, so every row is bound by CommentItemDelegate.
        mAdapter.addItemType(1, new CommentItemDelegate());

        // Child-click callbacks fire only for the view ids registered here: the praise icon and
        // the reply area.
        mAdapter.addChildClickViewIds(R.id.ivCommentPraise, R.id.ll_reply);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivCommentPraise) {
                if(loginService == null){
                    return;
                }
                // The praise tap treats an empty user token as logged out, whereas the input bar
                // asks isLogin.
                if (TextUtils.isEmpty(loginService.getUserToken())) {
                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    if (mAdapter.getData().size() > position) {
                        ((GoodView) view).toggle();
                        // isClickPraise marks a praise request in flight for this row. While it is
                        // set, further taps send nothing; onPraiseResult clears it on both success
                        // and error.
                        if (mAdapter.getData().get(position).isClickPraise()) {
                            return;
                        } else {
                            mAdapter.getData().get(position).setClickPrasiseStatus(true);
                        }
                        // Sends the row's current isPraise value so the view model can choose
                        // between add and cancel. The position comes back in IPraiseResult to
                        // locate the row. A user id that is not numeric makes Long.parseLong throw
                        // here.
                        getViewModel().addOrCancel(((ICommentItemData) adapter.getData().get(position)).getCommentId(),
                                Long.parseLong(loginService.getUserId()),
                                position,
                                ((ICommentItemData) adapter.getData().get(position)).isPraise(),
                                articleTitle);
                    }
                }

            } else if (view.getId() == R.id.ll_reply) {
                // Opens the level-two list for this comment inside the same fragment stack. The
                // businessId is taken from the item itself, not from this page's route argument.
                ICommentItemData itemData = (ICommentItemData) adapter.getData().get(position);
                showHideFragment((BaseAnimationFragment) ARouter.getInstance().build("/community/levelTwoCommentList")
                        .withSerializable("KEY_ITEM_DATA", itemData)
                        .withString("community_comment_container_type", TextUtils.isEmpty(startCommentId) ? "container_dialog" : "")
                        .withString("businessId", String.valueOf(itemData.getBusinessId()))
                        .withString("title", title)
                        .withString("articleTitle", articleTitle)
                        .navigation());
            }
        });
        // A tap on a row follows the same token login check as praise, then branches on ownership.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(loginService == null){
                return;
            }
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                if (((RecyclerMultiItemTypeAdapter) adapter).getData().size() > position) {
                    ICommentItemData item = (ICommentItemData) (((RecyclerMultiItemTypeAdapter) adapter).getData().get(position));
                    // Compares the logged-in id string with the item's numeric id through
                    // String.valueOf; for example "42" matches userId 42.
                    if (TextUtils.equals(loginService.getUserId(), String.valueOf(item.getUserId()))) {
                        showSelectDialog(position);  //如果评论列表里是个人的评论，弹框让选择是否要删除评论
                    } else {
                        showInputDialog(item);  //如果是别人的评论，回复评论
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // With no loaded rows there is no cursor to page from, so paging ends here. Short
            // pages are already ended by the page-size check of 20 in onCommentListChanged.
            if (mAdapter.getData().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else if (rvCommentList != null && rvCommentList.getAdapter() != null) {
                // Reads the rows from the adapter attached to the RecyclerView. lastId is the
                // commentId of the last row; for rows ending in 9105, the id branch calls
                // loadCommentListById(id, 0, 9105, null).
                int itemCount = ((RecyclerMultiItemTypeAdapter) rvCommentList.getAdapter()).getData().size();
                if (itemCount > 0) {
                    long lastId = ((RecyclerMultiItemTypeAdapter<ICommentItemData>) rvCommentList.getAdapter()).getData().get(itemCount - 1).getCommentId();
                    // Same check as the initial load: only an all-digit startCommentId pages by id.
                    if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
                        getViewModel().loadCommentListById(getBusinessId(), 0, lastId, null);
                    } else {
                        getViewModel().loadCommentList(getBusinessId(), mLastCommentId);
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CommentLoadMoreView(this.getContext()));
        rvCommentList.setAdapter(mAdapter);
        getViewDataBinding().tvLevelOneTitle.setText(title);
        // Initial binding state, in place until the first list result replaces it.
        getViewDataBinding().setState(0);

    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Injection runs before startCommentId is read below, so the choice of stream reflects the
        // route arguments.
        ARouter.getInstance().inject(this);

        Observable<Resource<List<ICommentItemData>>> commentListResult = null;
        // Subscribes only to the stream matching the load method onLazyInited will call; results
        // published on the other stream are not observed. Each subscription is disposed at
        // DESTROY_VIEW.
        if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            commentListResult = getViewModel().getCommentListResultById().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        } else {
            commentListResult = getViewModel().getCommentListResult().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
        commentListResult.subscribe(this::onCommentListChanged, LevelOneCommentFragment::onCommentListError);
        getViewModel().getLikeResult().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(this::onPraiseResult, LevelOneCommentFragment::onPraiseError);
        getViewModel().getCommentResult().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(this::onCommentResult, LevelOneCommentFragment::onCommentError);
        // Delete failures reuse the list-retry error consumer.
        getViewModel().getDeleteResult().compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(this::onDeleteResult, LevelOneCommentFragment::onCommentListRetryError);
    }

    /**
     * The first non-empty successful page replaces the adapter data; later pages are appended. A
     * page of 20 rows leaves load-more open, while 7 rows or null data ends it. A successful but
     * empty result with no rows loaded sets state 4.
     */
    public void onCommentListChanged(Resource<List<ICommentItemData>> result) throws Throwable {
        if (mAdapter == null) {
            return;
        }
        switch (result.status) {
            case SUCCESS:
                if (result.data != null && result.data.size() > 0) {
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setNewInstance(result.data);
                    } else {
                        mAdapter.addData(result.data);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The cursor advances only on a non-empty page, so an empty page leaves it
                    // where it was.
                    mLastCommentId = String.valueOf(result.data.get(result.data.size() - 1).getCommentId());
                }
                if (mAdapter.getData().size() == 0) {
                    getViewDataBinding().setState(4);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    getViewDataBinding().setState(1);
                    if (result.data == null || result.data.size() < 20) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
                break;
            // Load-more is marked failed in both branches. State 2 is set only when nothing has
            // been loaded, so rows already shown stay visible.
            case ERROR:

                if (mAdapter.getData().size() == 0) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    getViewDataBinding().setState(2);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;
        }
    }

    /**
     * On success the row's praise state is set from the server, the in-flight flag is cleared, and
     * only that row is refreshed with the "praise" payload. The reward toast appears only when a
     * point value is returned. The 65541 message is posted even when the position is out of range.
     */
    public void onPraiseResult(Resource<IPraiseResult> result) throws Throwable {
        switch (result.status) {
            case SUCCESS:
                if (mAdapter != null && mAdapter.getData().size() > result.data.getPosition() && result.data.getPosition() >= 0) {
                    ICommentItemData itemData = mAdapter.getData().get(result.data.getPosition());
                    itemData.setPraiseStatus(result.data.isPraise());
                    itemData.setClickPrasiseStatus(false);
                    mAdapter.notifyItemChanged(result.data.getPosition(), "praise");
                    if (!TextUtils.isEmpty(result.data.getPoint())) {
                        MGToast.showShortToast(Utils.getApp(), "点赞成功，获取" + result.data.getPoint() + "MG Coin");
                    }
                }
                EventBus.getDefault().post(new MessageEvent<Integer>(65541,0));
                break;
            // On error only the in-flight flag is cleared and the row is refreshed; the praise
            // state stays as it was.
            case ERROR:
                if (result.data != null
                        && mAdapter != null && mAdapter.getData().size() > result.data.getPosition() && result.data.getPosition() >= 0) {
                    ICommentItemData itemData = mAdapter.getData().get(result.data.getPosition());
                    itemData.setClickPrasiseStatus(false);
                    mAdapter.notifyItemChanged(result.data.getPosition(), "praise");
                }
                break;
        }
    }

    /**
     * Success posts a map tagged with dialogTagCode under event 65538 so the sending input dialog
     * can match its result. It then records tracking and broadcasts a global sync saying a comment
     * was added for this businessId.
     */
    public void onCommentResult(Resource<ICommentItemData> result) throws Throwable {
        if (mAdapter == null) {
            return;
        }
        switch (result.status) {
            case SUCCESS:
                Map<String, Object> map = new HashMap<>();
                map.put("comment_msg_comment_result_is_success", true);
                map.put("comment_msg_dialog_tag", dialogTagCode);
                map.put("comment_msg_comment_task_status", result.data.getTaskStatus());
                map.put("comment_msg_comment_task_energy", result.data.getEnergy());
                GioTrackUtils.commonSuccessEvent(articleTitle,result.data.getLevel());
                EventBus.getDefault().post(new MessageEvent<Map<String, Object>>(65538, map));
                EventBus.getDefault().post(new MessageEvent(65541,3));

                Map<String, Object> GlobalSyncMap = new HashMap<>();
                GlobalSyncMap.put("global_is_comment_add", true);
                GlobalSyncMap.put("global_business_id", getBusinessId());
                EventBus.getDefault().post(new MessageEvent<GlobalSyncEntity>(65544, new GlobalSyncEntity(GlobalSyncMap)));

                // When the list was empty, the state changes to 1 so the row inserted below
                // becomes visible.
                if (mAdapter.getData().size() == 0 && getViewDataBinding() != null) {
                    getViewDataBinding().setState(1);
                }
                // A level-1 result is inserted at the top. Any other level is appended to the
                // reply list of the row whose commentId equals getComment2Id. Nothing changes if
                // that row is not loaded or its reply list is null.
                if (result.data.getLevel() == 1) {
                    ((List) mAdapter.getData()).add(0, result.data);
                    mAdapter.notifyItemInserted(0);
                } else {
                    for (ICommentItemData item : mAdapter.getData()) {
                        if (item != null && item.getCommentId() == result.data.getComment2Id()) {
                            if (item.getReplyList() != null) {
                                ((List) item.getReplyList()).add(result.data);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                layoutManager.scrollToPosition(0);
                break;
            // Failure posts the same tagged event with success false, adding the server message
            // only when there is one.
            case ERROR:
                Map<String, Object> mapError = new HashMap<>();
                mapError.put("comment_msg_comment_result_is_success", false);
                mapError.put("comment_msg_dialog_tag", dialogTagCode);
                if (!TextUtils.isEmpty(result.message)) {
                    mapError.put("comment_error_message", result.message);
                }
                EventBus.getDefault().post(new MessageEvent<Map<String, Object>>(65538, mapError));
                break;
        }
    }

    /**
     * The row was already removed in onConfirmDelete, so success only broadcasts a sync with
     * global_is_comment_add false plus an event and a toast. Error shows a toast.
     */
    public void onDeleteResult(Resource<Integer> integerResource) throws Throwable {
        if (getActivity() == null) {
            return;
        }
        switch (integerResource.status) {
            case ERROR:
                MGToast.showErrorToast(getActivity(), "删除失败");
                break;
            case SUCCESS:
                EventBus.getDefault().post(new MessageEvent(65544, new GlobalSyncEntity(new HashMap<String, Object>() {{
                    put("global_is_comment_add", false);
                    put("global_business_id", getBusinessId());
                }})));
                EventBus.getDefault().post(new MessageEvent(65541,4));
                MGToast.showShortToast(getActivity(), "删除成功");
                break;
        }
    }

    /**
     * Rebinds every row whenever the fragment becomes visible again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * "123" gives 123, while "" or "12a" gives 0. An all-digit string beyond the long range makes
     * Long.parseLong throw.
     */
    @Override
    protected long getBusinessId() {
        if (TextUtils.isEmpty(businessId) || !TextUtils.isDigitsOnly(businessId)) {
            return 0;
        } else {
            return Long.parseLong(businessId);
        }
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The first load starts at startCommentId with 0 as the third argument, or uses the cursor
        // branch with "" to get the first page.
        if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId), 0, null);
        } else {
            getViewModel().loadCommentList(getBusinessId(), "");
        }
    }

    /**
     * 确认删除后回调，先从列表中移除item，再调用接口删除评论
     *
     * @param mDeletePos 删除的位置
     */
    @Override
    protected void onConfirmDelete(int mDeletePos) {
        // The adapter is notified before the row leaves the data list. When it is the last row, a
        // full refresh is used instead of a removal animation. The delete request is sent only
        // when a row was actually removed.
        ICommentItemData removed = null;
        if (mAdapter != null) {
            if (mAdapter.getData().size() == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRemoved(mDeletePos);
            }
            removed = mAdapter.getData().remove(mDeletePos);
        }
        if (removed != null) {
            getViewModel().deleteComment(removed.getCommentId(), mDeletePos);
        }
    }

    @Override
    protected void onConfirmReply(int mReplyPos) {
        // Waits 300 ms on the computation scheduler, then shows the dialog on the main thread. The
        // binding drops the emission once the view is destroyed.
        Observable.just(mReplyPos).delay(300, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showReplyDialog, LevelOneCommentFragment::onConfirmReplyError);
    }

    public void showReplyDialog(Integer mReplyPos) throws Throwable {
        if (mAdapter == null) {
            return;
        }
        // The position is checked again because rows may have been removed during the delay.
        if (mAdapter.getData().size() > mReplyPos) {
            ICommentItemData mTempData = mAdapter.getData().get(mReplyPos);
            showInputDialog(mTempData);
        }
    }

    /**
     * @param businessId    文章ID
     * @param commentId     评论ID
     * @param commentText   评论内容
     * @param dialogTagCode 确定code
     */
    @Override
    protected void replyLevelOne(long businessId, long commentId, String commentText, String dialogTagCode) {
        // Forwards a reply to a top-level comment to the view model; the outcome arrives through
        // onCommentResult.
        getViewModel().replyNewsLevel1(businessId, commentId, commentText, dialogTagCode);
    }

    /**
     * @param businessId           文章ID
     * @param commentId            二级评论ID
     * @param commentText          二级评论内容
     * @param currentReplyCommentId 当前回复的评论ID
     * @param currentReplyId       当前回复的评论的回复Id
     * @param currentUserId        当前回复的用户Id
     * @param currentUserName      当前回复的用户的昵称
     * @param dialogTagCode        确定code
     */
    @Override
    protected void replyLevelTwo(long businessId, long commentId, String commentText, long currentReplyCommentId, long currentReplyId, long currentUserId, String currentUserName, long dialogTagCode) {
        // Forwards a reply inside a thread with its target reply and user; the outcome also
        // arrives through onCommentResult.
        getViewModel().replyNewsLevel2(businessId, commentId, commentText, currentReplyCommentId, currentReplyId, currentUserId, currentUserName, dialogTagCode);
    }

    @Override
    public void onDestroyView() {
        // Listeners and the adapter are detached and the field is set to null before
        // super.onDestroyView, so results arriving in between hit the null guards in the handlers.
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setOnLoadMoreListener(null);
            mAdapter.setOnItemChildClickListener(null);
            mAdapter.setOnItemClickListener(null);
            mAdapter.setOnItemLongClickListener(null);
            rvCommentList.setAdapter(null);
            mAdapter = null;
        }
        rvCommentList.removeAllViews();
        rvCommentList = null;
        super.onDestroyView();
    }

    @Override
    protected int setEnterAnimation() {
        // Enter, exit and pop animation resources used by the base fragment for its transitions.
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
     * Error consumers for the subscriptions in setUpData and onConfirmReply. Supplying one keeps
     * RxJava from sending a terminal error to its global handler; these take no further action.
     */
    static void onCommentListError(Throwable throwable) throws Throwable {
    }

    static void onPraiseError(Throwable throwable) throws Throwable {
    }

    static void onCommentError(Throwable throwable) throws Throwable {
    }

    static void onCommentListRetryError(Throwable throwable) throws Throwable {
    }

    static void onConfirmReplyError(Throwable throwable) throws Throwable {
    }

    @Override
    protected void onConfirmDeleteWithData(int position, ICommentItemData data) {
    }

    @Override
    protected void onConfirmReplyWithData(int position, ICommentItemData data) {
    }
}
