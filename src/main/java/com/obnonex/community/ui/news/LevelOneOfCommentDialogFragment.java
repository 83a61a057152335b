/*
 * Shows the first-level comments of one business item in a dialog-style fragment, with nested
 * reply lists and praise, reply and delete actions. Routed arguments are injected in setUpData,
 * which also subscribes to the view model's result streams; onLazyInited then starts the first
 * load, and load-more and retry continue it with mLastCommentId as the cursor. Taps reach view
 * model requests through onItemChildClicked or the confirm hooks overridden here. Each result
 * handler updates the adapter, the nested reply adapters through the delegate, and the count
 * subject that drives the title, and successes are broadcast as EventBus MessageEvents.
 * onDestroyView drops the adapter, which is why the handlers check it for null.
 */
package com.obnonex.community.ui.news;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.databinding.CommunityFragmentLevelOneOfDialogBinding;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.IPraiseResult;
import com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity;
import com.obnonex.community.manager.data.deprecated.transformer.ReplyOfCommentEntity;
import com.obnonex.community.ui.news.delegate.CommentItemDialogDelegate;
import com.obnonex.community.utils.GioTrackUtils;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.FragmentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter registers this fragment under this path, and the Autowired fields below are filled from
 * the route's extras when setUpData calls inject.
 */
@Route(path = "/community/levelOneCommentListOfDialog")
public class LevelOneOfCommentDialogFragment extends CommentFragment<CommunityFragmentLevelOneOfDialogBinding, NewsDetailViewModel> {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so the title gets the count
     * pushed at the end of setUpView and then each increment or decrement from the comment and
     * delete paths.
     */
    private Subject<Integer> commentCountSubject = BehaviorSubject.create();//评论总数的订阅观察者

    /**
     * Number of replies kept when resetFirstPageReply trims a row's reply list back to its first
     * page.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Main-looper handler whose pending callbacks and messages are all removed in onDestroyView.
     */
    private Handler delayedHandler = new Handler(Looper.getMainLooper());
    /**
     * Renders each first-level comment row, including its nested reply list. The fragment asks it
     * to replace, update or remove entries in that nested adapter by comment id or position.
     */
    CommentItemDialogDelegate commentItemDialogDelegate;
    RecyclerMultiItemTypeAdapter<ICommentItemData> mAdapter;
    RecyclerView rvCommentList;

    /**
     * Kept as the routed string. getBusinessId converts it and yields 0 when it is empty or not
     * all digits.
     */
    @Autowired(name = "businessId")
    protected String businessId;

    @Autowired(name = "title")
    protected String title;

    /**
     * Starting total for the title. onCommentResult raises it by one per added comment and
     * onConfirmDeleteWithData lowers it by one, clamped so it never goes below 0.
     */
    @Autowired(name = "commentCount")
    protected int commentCount;

    @Autowired(name = "topIds")
    protected String topIds;

    /**
     * When non-empty and all digits, the first load and retry ask for the list anchored at this
     * comment instead of the paged list. When empty, setUpView restyles the toolbar.
     */
    @Autowired(name = "startCommentId")
    protected String startCommentId;
    /**
     * Set to true whenever a comment is added or deleted from this screen.
     */
    private boolean hasComment;

    @Override
    protected void setUpView() {
        super.setUpView();
        // Without a starting comment, the back button gets the close icon and 9dp padding on every
        // side, and the toolbar is forced to the shared toolbar height dimension.
        if (TextUtils.isEmpty(startCommentId)) {
            getViewDataBinding().ivBack.setImageResource(R.drawable.community_dialog_comment_close);
            int padding = UIUtils.dp2px(mActivity, 9);
            getViewDataBinding().ivBack.setPadding(padding, padding, padding, padding);
            ViewGroup.LayoutParams lp = getViewDataBinding().tbLevelOne.getLayoutParams();
            int height = getResources().getDimensionPixelSize(R.dimen.community_toolbar_height);
            lp.height = height;
            getViewDataBinding().tbLevelOne.setLayoutParams(lp);
        }

        // Called on each soft keyboard height change. On open, it scrolls the ScrollView so the
        // tapped reply view sits above the keyboard. On close, it scrolls back by the same amount.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The callback can still fire after the view binding is gone, so it returns early
                // then.
                if (getViewDataBinding() == null) {
                    return;
                }
                if (height > 0) {
                    //当软键盘已打开 且 获取到了为之打开软键盘的评论区域View时，滑动rv
                    if (clickedReplyView == null) {
                        return;
                    }
                    int[] location = new int[2];
                    clickedReplyView.getLocationOnScreen(location);
                    // Example: a view with its top at 1500px and a height of 100 has its bottom at
                    // 1600. With a 2000px display and an 800px keyboard, the keyboard top is 1200,
                    // so the list scrolls up by 400 and 400 is stored to undo later.
                    int viewBottom = location[1] + clickedReplyView.getHeight();
                    int keyboardTop = getResources().getDisplayMetrics().heightPixels - height;
                    if (viewBottom > keyboardTop) {
                        previousScrollY = viewBottom - keyboardTop;
                        getViewDataBinding().scrollView.scrollBy(0, previousScrollY);
                    }
                } else {
                    //软键盘收起时恢复之前的滑动
                    if (previousScrollY > 0) {
                        // Undoing exactly the stored offset returns the list to where it was
                        // before the keyboard opened.
                        getViewDataBinding().scrollView.scrollBy(0, -previousScrollY);
                    }
                    // Resetting both fields means a later keyboard opening with no tapped reply
                    // view does no scrolling.
                    previousScrollY = 0;
                    clickedReplyView = null;
                }
            }
        });
        // The three click handlers are wired through RxUtils.clicks with 1000 as its interval
        // argument. Each handler declares Throwable, as the consumer type requires.
        RxUtils.clicks(getViewDataBinding().input, 1000, this::onInputClicked);
        RxUtils.clicks(getViewDataBinding().ivBack, 1000, this::onBackClicked);
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000, this::onRetryClicked);

        rvCommentList = getViewDataBinding().rvCommentList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvCommentList.setLayoutManager(layoutManager);
        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        commentItemDialogDelegate = new CommentItemDialogDelegate();
        // Every row uses item type 1, rendered by the dialog delegate.
        mAdapter.addItemType(1, commentItemDialogDelegate);
        commentItemDialogDelegate.setOnReplyListClickListener((commentId, position, clickView) -> {

        });
        // Only these three child views report clicks. onItemChildClicked dispatches on their id.
        mAdapter.addChildClickViewIds(R.id.ivCommentPraise, R.id.tv_allcomment, R.id.tvComment);
        mAdapter.setOnItemChildClickListener(this::onItemChildClicked);
        // Load-more requests the next page of the paged list, with the id of the last received
        // comment as the cursor. The page arrives through getCommentListResult, which setUpData
        // subscribes to in both branches.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getViewModel().loadCommentList(getBusinessId(), mLastCommentId);
            }
        });
        // Custom footer layout. The load-more module picks one of these four child views depending
        // on whether loading is running, complete, ended or failed.
        mAdapter.getLoadMoreModule().setLoadMoreView(new BaseLoadMoreView() {
            @Override
            public View getRootView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.community_load_more, parent, false);
            }

            @Override
            public View getLoadingView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_loading_view);
            }

            @Override
            public View getLoadComplete(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_complete_view);
            }

            @Override
            public View getLoadEndView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_end_view);
            }

            @Override
            public View getLoadFailView(BaseViewHolder holder) {
                return holder.getView(R.id.load_more_load_fail_view);
            }
        });
        rvCommentList.setAdapter(mAdapter);

        // State 0 is shown until the first list result sets state 1, 2 or 4 in
        // onCommentListResult.
        getViewDataBinding().setState(0);

        // The title text follows every count pushed into the subject, on the main thread, until
        // the view is destroyed.
        commentCountSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(commentCount -> getViewDataBinding().tvDialogTitle.setText(getString(R.string.community_all_comment_count, commentCount)));
        // Pushes the starting count so the title is filled right away.
        commentCountSubject.onNext(this.commentCount);

    }

    /**
     * Pixels scrolled up when the keyboard opened. 0 means there is nothing to undo when it
     * closes.
     */
    int previousScrollY;
    /**
     * Set only when replying to someone else's comment. It is cleared on each reply tap and when
     * the keyboard closes.
     */
    View clickedReplyView;//点击回复的View，软键盘弹出时用于定位
    /**
     * Cursor for the paged loader. It is empty before the first page, then holds the id of the
     * last comment in the latest non-empty success result.
     */
    String mLastCommentId = "";

    /**
     * Ignored when there is no login service. A logged-out user is routed to the login page;
     * otherwise the input dialog opens with no target comment.
     */
    public void onInputClicked(Object object) throws Throwable {
        if (null == loginService) {
            return;
        }
        //检测登录状态
        if (!loginService.isLogin()) {
            RouterManager.navigation("/mgLogin/loginPage");
        } else {
            showInputDialog(null);
        }
    }

    /**
     * Closes through pop, so the close event is posted as well.
     */
    public void onBackClicked(Object object) throws Throwable {
        pop();
    }

    /**
     * Retry repeats the same loader choice as onLazyInited. For the paged loader it resumes from
     * mLastCommentId, so a failure after some pages retries only the next page.
     */
    public void onRetryClicked(Object object) throws Throwable {
        //重新加载评论列表
        if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            // The second-layer id is always 0 on this path, and only the starting comment id is
            // taken from the route.
            long layer2CommentId = 0;
            getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId), layer2CommentId, null);
        } else {
            getViewModel().loadCommentList(getBusinessId(), mLastCommentId);
        }
    }

    /**
     * Dispatches on the clicked child's id: praise, expand or collapse of a row's replies, or
     * reply.
     */
    public void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivCommentPraise) {
            //点赞
            if (null == loginService) {
                return;
            }
            //检测登录状态
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                // The size check guards against a stale position after the list has shrunk.
                if (mAdapter.getData().size() > position) {
                    ((GoodView) view).toggle();
                    // The praise view toggles on every tap. While an earlier request for this row
                    // is pending (the click flag is set), no new request is sent; onPraiseResult
                    // clears the flag on both success and error.
                    if (mAdapter.getData().get(position).isClickPraise()) {
                        return;
                    }
                    //请求添加点赞
                    mAdapter.getData().get(position).setClickPrasiseStatus(true);
                    // The current praise state is sent with the request, and so is the position;
                    // the position comes back inside the IPraiseResult so onPraiseResult can find
                    // the row again.
                    getViewModel().addOrCancel(((ICommentItemData) (adapter.getData().get(position))).getCommentId(), Long.parseLong(loginService.getUserId()),
                            position,
                            ((ICommentItemData) (adapter.getData().get(position))).isPraise(), title);
                }
            }
        } else if (view.getId() == R.id.tv_allcomment) {
            // Expanding needs the id of the last loaded reply as a cursor. Nothing happens when
            // the row has no replies or that id is not positive.
            ICommentItemData commentData = mAdapter.getData().get(position);
            List<ICommentItemData> replyList = commentData.getReplyList();
            if (replyList != null && replyList.size() > 0) {
                long maxId = replyList.get(replyList.size() - 1).getCommentId();
                if (maxId > 0) {
                    // The label text decides the action. If it equals the total-reply string, the
                    // next 10 replies after maxId are requested and arrive through
                    // getReplyListResult. Any other label collapses the list to its first page.
                    if (view instanceof TextView && ((TextView) view).getText().toString().equals(getString(R.string.community_total_reply_count))) {
                        getViewModel().getPageReplyListByCommentId(commentData.getCommentId(), 1004L, maxId, 10);
                    } else {
                        resetFirstPageReply(position);
                    }
                }
            }
        } else if (view.getId() == R.id.tvComment) {
            //回复
            clickedReplyView = null;
            // Clearing the scroll state first means that the own-comment path, which does not set
            // clickedReplyView, never triggers keyboard scrolling.
            previousScrollY = 0;
            if (loginService == null) {
                return;
            }
            //检测登录状态
            if (TextUtils.isEmpty(loginService.getUserToken())) {
                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                RecyclerMultiItemTypeAdapter<ICommentItemData> mAdapter = (RecyclerMultiItemTypeAdapter<ICommentItemData>) adapter;
                if (mAdapter.getData().size() > position) {
                    ICommentItemData data = mAdapter.getData().get(position);
                    String commentUserId = String.valueOf(data.getUserId());
                    // A reply tap on one's own comment opens a selection dialog instead of the
                    // input dialog. The user id is compared as a string, since getUserId on the
                    // data is numeric.
                    if (!TextUtils.isEmpty(loginService.getUserId()) && loginService.getUserId().equals(commentUserId)) {
                        //自己的评论弹出选择框
                        showSelectDialogWithData(position, data);
                        return;
                    }

                    // Stored before the dialog opens, so the keyboard listener can measure this
                    // view once the keyboard appears.
                    clickedReplyView = view;
                    showInputDialog(data);
                }
            }
        }

    }

    @Override
    public void pop() {
        // Posts event 65556 with 0 before the fragment is removed in a plain transaction, not
        // through the back stack.
        EventBus.getDefault().post(new MessageEvent<>(65556, Integer.valueOf(0)));
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Hands the delegate a new list made of the first PAGE_SIZE replies and sets the page index to
     * 1; the stored reply list itself is not cut. Example: 23 loaded replies become 10 shown.
     * Negative positions are ignored.
     */
    public void resetFirstPageReply(int position) {
        if (position < 0) return;
        ICommentItemData commentData = mAdapter.getData().get(position);
        List<ICommentItemData> replyList = commentData.getReplyList();
        if (replyList != null && replyList.size() > 0) {
            Observable
                    .fromIterable(replyList)
                    .skip(0)
                    .take(PAGE_SIZE)
                    .toList()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(list -> {
                        commentItemDialogDelegate.replaceReplyAdapter(String.valueOf(commentData.getCommentId()), list, PAGE_SIZE, position, 1);
                        commentData.setPageIndex(1);
                    });
        }
    }


    /**
     * Sets pageIndex to 0 on each comment of a loaded page, changing the items in place, and wraps
     * them in a new SUCCESS resource with an empty message. If anything in this chain errors, the
     * original resource is emitted unchanged. setUpData calls it only for non-null data.
     */
    final Observable<Resource<List<ICommentItemData>>> fromIterableShowMore(Resource<List<ICommentItemData>> dataResource) {
        return Observable
                .fromIterable(dataResource.data)
                .flatMap((Function<ICommentItemData, ObservableSource<ICommentItemData>>) commentData -> {
                    commentData.setPageIndex(0);
                    return Observable.just(commentData);
                })
                .toList()
                .flatMap((Function<List<ICommentItemData>, SingleSource<Resource<List<ICommentItemData>>>>)
                        iCommentItemList -> Single.just(new Resource(Status.SUCCESS, iCommentItemList, "", null))
                )
                .toObservable()
                .onErrorResumeNext(throwable -> Observable.just(dataResource));

    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Injection fills the Autowired fields. startCommentId must be set before the branch below
        // reads it, or the wrong stream would be subscribed.
        ARouter.getInstance().inject(this);
        Observable<Resource<List<ICommentItemData>>> observable;
        if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            // The stream subscribed to must match the loader chosen in onLazyInited, or the
            // results would never reach this screen. Later pages from load-more arrive on the
            // paged stream, so both are merged.
            observable = Observable.merge(getViewModel().getCommentListResultById(), getViewModel().getCommentListResult())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        } else {
            observable = getViewModel().getCommentListResult().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
        // List resources are processed off the main thread and then handed to onCommentListResult
        // on the main thread. Resources with null data pass through untouched.
        observable
                .observeOn(Schedulers.computation())
                .flatMap((Function<Resource<List<ICommentItemData>>, ObservableSource<Resource<List<ICommentItemData>>>>)
                        commentListResource -> {
                            if (commentListResource.data == null) {
                                return Observable.just(commentListResource);
                            } else {
                                return fromIterableShowMore(commentListResource);
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentListResult, LevelOneOfCommentDialogFragment::onCommentListError);
        // Each remaining view model stream lives until the view is destroyed. Their error
        // callbacks are empty handlers.
        getViewModel().getLikeResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onPraiseResult, LevelOneOfCommentDialogFragment::onLikeError);
        getViewModel().getCommentResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onCommentResult, LevelOneOfCommentDialogFragment::onCommentError);
        getViewModel().getDeleteResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onDeleteResult, LevelOneOfCommentDialogFragment::onDeleteError);
        // Reply page results: loading states are ignored, data goes to notifyReplyItemChanged, and
        // a message without data is shown as a toast.
        getViewModel().getReplyListResult()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(iCommentItemResponseResource -> {
                    if (iCommentItemResponseResource.status != Status.LOADING) {
                        if (iCommentItemResponseResource.data != null) {
                            notifyReplyItemChanged(iCommentItemResponseResource.data);
                        } else if (!TextUtils.isEmpty(iCommentItemResponseResource.message)) {
                            MGToast.showShortToast(mActivity, iCommentItemResponseResource.message);
                        }

                    }
                });
    }

    /**
     * Only ERROR and SUCCESS change anything. A null adapter means the view is already destroyed.
     */
    public void onCommentListResult(Resource dataResource) throws Throwable {
        if (mAdapter == null) return;
        switch (dataResource.status) {
            // An error always marks the load-more footer as failed. Only when nothing is shown yet
            // does the screen switch to state 2.
            case ERROR: {
                //如果已经有数据，仍然显示之前已有的界面
                if (mAdapter.getData().size() != 0) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    getViewDataBinding().setState(2);
                }
                break;
            }
            case SUCCESS: {
                // The first non-empty page replaces the adapter data, later pages are appended,
                // and the cursor moves to the last comment's id.
                if ((dataResource.data != null) && (((List<ICommentItemData>) dataResource.data).size() > 0)) {
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.setNewInstance(((List<ICommentItemData>) dataResource.data));
                    } else {
                        mAdapter.getData().addAll(((List<ICommentItemData>) dataResource.data));
                        mAdapter.notifyDataSetChanged();
                    }
                    mLastCommentId = String.valueOf(((List<ICommentItemData>) dataResource.data).get(((List<ICommentItemData>) dataResource.data).size() - 1).getCommentId());

                }
                // An empty list shows state 4. Otherwise state 1 is shown, and a page of 20 or
                // more keeps load-more open while a shorter or null page ends it. Example: 20
                // items calls loadMoreComplete and 7 items calls loadMoreEnd.
                if (mAdapter.getData().size() == 0) {
                    getViewDataBinding().setState(4);
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    //设置状态为数据状态
                    getViewDataBinding().setState(1);
                    if ((dataResource.data != null) && (((List<ICommentItemData>) dataResource.data).size() >= 20)) {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public void onPraiseResult(Resource dataResource) throws Throwable {
        switch (dataResource.status) {
            case ERROR: {
                // The row is found by the position echoed in the result and bounds-checked, since
                // the list may have changed during the request. On error, only the pending flag is
                // cleared and the row is refreshed with the "praise" payload.
                if (dataResource.data != null && mAdapter != null && mAdapter.getData().size() > ((IPraiseResult) dataResource.data).getPosition() && ((IPraiseResult) dataResource.data).getPosition() >= 0) {
                    mAdapter.getData().get(((IPraiseResult) dataResource.data).getPosition()).setClickPrasiseStatus(false);
                    mAdapter.notifyItemChanged(((IPraiseResult) dataResource.data).getPosition(), "praise");
                }
                break;
            }
            case SUCCESS: {
                // On success, the state returned in the result is stored, the pending flag is
                // cleared and the row is refreshed. A non-empty point value also shows a toast.
                if (mAdapter != null && mAdapter.getData().size() > ((IPraiseResult) dataResource.data).getPosition() && ((IPraiseResult) dataResource.data).getPosition() >= 0) {
                    ICommentItemData praiseRequestData = mAdapter.getData().get(((IPraiseResult) dataResource.data).getPosition());
                    praiseRequestData.setPraiseStatus(((IPraiseResult) dataResource.data).isPraise());
                    praiseRequestData.setClickPrasiseStatus(false);
                    mAdapter.notifyItemChanged(((IPraiseResult) dataResource.data).getPosition(), "praise");
                    if (!TextUtils.isEmpty(((IPraiseResult) dataResource.data).getPoint())) {
                        MGToast.showShortToast(Utils.getApp(), "点赞成功，获取" + ((IPraiseResult) dataResource.data).getPoint() + "MG Coin");
                    }
                }
                // Event 65541 with 0 is posted on every success, even when the row could not be
                // found.
                EventBus.getDefault().post(new MessageEvent<>(65541, Integer.valueOf(0)));
                break;
            }
            default:
                break;
        }
    }

    public void onCommentResult(Resource dataResource) throws Throwable {
        if (mAdapter == null) return;
        switch (dataResource.status) {
            case LOADING:
                break;
            case ERROR:
                // A failure posts event 65538 with a map carrying false, the dialogTagCode and any
                // error message.
                Map<String, Object> valuesMain = new HashMap<>();
                valuesMain.put("comment_msg_comment_result_is_success", false);
                valuesMain.put("comment_msg_dialog_tag", dialogTagCode);
                if (!TextUtils.isEmpty(dataResource.message)) {
                    valuesMain.put("comment_error_message", dataResource.message);
                }
                EventBus.getDefault().post(new MessageEvent<>(65538, valuesMain));
                break;
            case SUCCESS:
                // On success, a map carrying true, the dialogTagCode and the task status and
                // energy is posted as 65538. Tracking is reported, 65541 with 3 is posted, and a
                // 65544 global sync marked as an addition for this business id follows.
                ICommentItemData data = (ICommentItemData) dataResource.data;
                //回复发送完成后发送通知
                Map<String, Object> values = new HashMap<>();
                values.put("comment_msg_comment_result_is_success", true);
                values.put("comment_msg_dialog_tag", dialogTagCode);
                values.put("comment_msg_comment_task_status", data.getTaskStatus());
                values.put("comment_msg_comment_task_energy", data.getEnergy());
                GioTrackUtils.commonSuccessEvent(title, ((ICommentItemData) dataResource.data).getLevel());
                EventBus.getDefault().post(new MessageEvent<>(65538, values));
                EventBus.getDefault().post(new MessageEvent<>(65541, Integer.valueOf(3)));
                {
                    Map<String, Object> values1 = new HashMap<>();
                    values1.put("global_is_comment_add", true);
                    values1.put("global_business_id", getBusinessId());
                    EventBus.getDefault().post(new MessageEvent<>(65544, new GlobalSyncEntity(values1)));
                }
                // A first comment on an empty screen switches to the data state.
                if (mAdapter.getData().size() == 0 && getViewDataBinding() != null) {
                    getViewDataBinding().setState(1);
                }
                // The count rises before the insert below, so it rises even when a reply finds no
                // matching row.
                hasComment = true;
                commentCount++;
                commentCountSubject.onNext(commentCount);
                // A level-1 comment goes to the top of the list. The scroll is posted so it runs
                // after the insert has been handled.
                if (data.getLevel() == 1) {
                    mAdapter.getData().add(0, data);
                    mAdapter.notifyItemInserted(0);
                    //滑动到顶部
                    getViewDataBinding().scrollView.post(() -> {
                        getViewDataBinding().scrollView.fullScroll(ScrollView.FOCUS_UP);
                    });
                } else {
                    // Any other level is treated as a reply. It is matched to a row by
                    // getComment2Id, put first in that row's reply list and then in the visible
                    // nested adapter. If no row matches or the row has no reply list, nothing is
                    // shown.
                    List<ICommentItemData> adData = mAdapter.getData();
                    //遍历所有条目，找到相匹配的父级
                    for (int i = 0; i < adData.size(); i++) {
                        ICommentItemData item = adData.get(i);
                        if (item == null) continue;
                        if (item.getCommentId() == data.getComment2Id()) {
                            if (item.getReplyList() != null) {
                                item.getReplyList().add(0, data);
                                updateReplyListData(false, i, String.valueOf(item.getCommentId()), null, data);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onDeleteResult(Resource dataResource) throws Throwable {
        // Returns early when the fragment is detached. The list and count were already updated in
        // onConfirmDeleteWithData before the request, so this handler only notifies.
        if (getActivity() == null) return;
        switch (dataResource.status) {
            case ERROR: {
                MGToast.showErrorToast(getActivity(), "删除失败");
                break;
            }
            case SUCCESS: {
                // A success posts a 65544 global sync marked as a removal for this business id and
                // then 65541 with 4.
                Map<String, Object> values = new HashMap<>();
                values.put("global_is_comment_add", false);
                values.put("global_business_id", getBusinessId());
                EventBus.getDefault().post(new MessageEvent<>(65544, new GlobalSyncEntity(values)));
                EventBus.getDefault().post(new MessageEvent<>(65541, Integer.valueOf(4)));
                MGToast.showShortToast(getActivity(), "删除成功");
                break;
            }
            default:
                break;
        }
    }

    //出错时不做处理
    static void onCommentListError(Throwable throwable) throws Throwable {
    }

    static void onLikeError(Throwable throwable) throws Throwable {
    }

    static void onCommentError(Throwable throwable) throws Throwable {
    }

    static void onDeleteError(Throwable throwable) throws Throwable {
    }


    /**
     * Works only while the row's nested reply RecyclerView is laid out; otherwise nothing happens
     * here. With bindData set, subList replaces the contents. Without it, subList is appended, or
     * commentData is put first when subList is null. The delegate is then given the adapter for
     * commentId.
     */
    final void updateReplyListData(boolean bindData, int parentPhysicsPosition, String commentId, List<ICommentItemData> subList, ICommentItemData
            commentData) {
        View view = mAdapter.getViewByPosition(parentPhysicsPosition, R.id.mReplyRecyclerView);
        if (view != null && (view instanceof RecyclerView)) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                RecyclerMultiItemTypeAdapter<ICommentItemData> adapter = (RecyclerMultiItemTypeAdapter<ICommentItemData>) recyclerView.getAdapter();
                if (adapter == null) return;
                if (bindData) {
                    if (subList != null) {
                        adapter.replaceData(subList);
                    }
                } else {
                    if (subList != null) {
                        adapter.addData(subList);
                    } else {
                        adapter.addData(0, commentData);
                    }
                }
                commentItemDialogDelegate.updateReplyAdapter(commentId, adapter);
            }
        }
    }

    /**
     * Moves to the main thread and finds the row whose id matches the reply page's parent id. With
     * bindData set, the stored replies are cleared and the page index is copied before the nested
     * adapter's contents are replaced. The reply count grows by the page size. Example: 5 fetched
     * replies on a row with count 12 make it 17.
     */
    final void notifyReplyItemChanged(ReplyOfCommentEntity data) {
        Observable.defer((Supplier<ObservableSource<ReplyOfCommentEntity>>) () -> Observable.just(data))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(item -> {
                    List<ICommentItemData> adData = mAdapter.getData();
                    //遍历所有条目，找到相匹配的父级
                    for (int i = 0; i < adData.size(); i++) {
                        if (adData.get(i).getCommentId() == Long.valueOf(item.getCommentId())) {
                            if (adData.get(i).getReplyList() != null) {
                                if (item.isBindData()) {
                                    adData.get(i).getReplyList().clear();
                                    adData.get(i).setPageIndex(item.getPageIndex());
                                }
                                List<ICommentItemData> list = item.getItemDataList();
                                // A null page moves on to the next row without touching the count,
                                // after any clear above.
                                if (list == null) continue;
                                updateReplyListData(item.isBindData(), i, String.valueOf(adData.get(i).getCommentId()), list, null);
                                //补发数据条数
                                int listSize = list.size();
                                if (listSize > 0) {
                                    adData.get(i).setReplyCount(adData.get(i).getReplyCount() + listSize);
                                }
                                break;
                            }
                        }
                    }
                });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected long getBusinessId() {
        return !TextUtils.isEmpty(businessId) && TextUtils.isDigitsOnly(businessId) ? Long.parseLong(businessId) : 0;
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (!TextUtils.isEmpty(startCommentId) && TextUtils.isDigitsOnly(startCommentId)) {
            long layer2CommentId = 0;
            getViewModel().loadCommentListById(getBusinessId(), Long.parseLong(startCommentId), layer2CommentId, null);
        } else {
            getViewModel().loadCommentList(getBusinessId(), mLastCommentId);
        }
    }

    @Override
    protected void onConfirmReplyWithData(int childType, ICommentItemData data) {
        showInputDialog(data);
    }

    @Override
    protected void showInputDialog(ICommentItemData data) {
        super.showInputDialog(data);
    }

    /**
     * Removes a reply through the delegate on the main thread, then refreshes the parent row at
     * the position stored on the reply.
     */
    private void removeReplyItem(int position, ICommentItemData data) {
        Observable.defer((Supplier<ObservableSource<ICommentItemData>>) () -> Observable.just(data))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(iCommentItemData -> {
                            commentItemDialogDelegate.removeReplyItem(position, iCommentItemData);
                            //刷新父一级条目
                            mAdapter.notifyItemChanged(iCommentItemData.getParentPhysicsPosition());
                        }
                );
    }

    @Override
    protected void onConfirmDelete(int id) {
        //删除由onConfirmDeleteWithData处理
    }

    @Override
    protected void onConfirmDeleteWithData(int id, ICommentItemData data) {
        if (id >= 0 && mAdapter.getData() != null) {
            //一级评论需要从列表删除
            if (data.getLevel() == 1) {
                if (mAdapter.getData().size() > id && mAdapter.getData().get(id).getCommentId() == data.getCommentId()) {
                    mAdapter.getData().remove(id);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                //非一级评论需要从second list删除并通知修改内容
                removeReplyItem(id, data);
            }
            // Emptying the list shows state 4, the same as an empty first load.
            if (mAdapter.getData().size() == 0) {
                getViewDataBinding().setState(4);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            hasComment = true;
            // The count drops by one and is clamped at 0. Example: a count of 0 stays 0.
            commentCount--;
            if (commentCount < 0) commentCount = 0;
            commentCountSubject.onNext(commentCount);
        }
        getViewModel().deleteComment(data.getCommentId(), id);
    }


    @Override
    protected void onConfirmReply(int id) {
        //回复由onConfirmReplyWithData处理
    }

    @Override
    protected void replyLevelOne(long businessId, long layer2CommentId, String content, String
            replyAuidId) {
        getViewModel().replyNewsLevel1(businessId, layer2CommentId, content, replyAuidId);
    }

    @Override
    protected void replyLevelTwo(long businessId, long layer2CommentId, String parentCommentId, long replyCommentId, long layer3CommentId, long layer4CommentId, String
            replyAuidId, long replyAuidName) {
        getViewModel().replyNewsLevel2(businessId, layer2CommentId, parentCommentId, replyCommentId, layer3CommentId, layer4CommentId, replyAuidId, replyAuidName);
    }

    @Override
    public void onDestroyView() {
        if (delayedHandler != null) {
            delayedHandler.removeCallbacksAndMessages(null);
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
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
}
