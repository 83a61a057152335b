/*
 * Shows a community topic's detail screen: a header with the topic page in an embedded web view,
 * plus title, tags, publisher and publish date, followed by a paged list of comments sorted by hot
 * or newest. setUpData reads the business id and title from the intent and subscribes to the view
 * model's result streams. setUpView builds the list and header, loads the web page and requests
 * the topic detail; comment pages are fetched through requestCommentDetail on sort switches, on
 * load-more and after a comment is posted. Results update shared fields (current page, sort order,
 * deleted flag, first-load flag) and the adapter. Clicks on a comment drive delete, praise, share
 * and the comment detail page, whose answers return through onActivityResult.
 */
package com.obnonex.community.ui.topic;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.GrowingIOEventInfo;
import com.obnonex.common.tracker.GrowingIOPageInfo;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.common.util.ToastUtil;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivityTopicBinding;
import com.obnonex.community.databinding.CommunityActivityTopicDetailHeaderBinding;
import com.obnonex.community.manager.api.BaseApiResult;
import com.obnonex.community.manager.api.ResultObserver;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.ServerTopicDetailResponseBean;
import com.obnonex.community.manager.data.dto.response.TopicCommmentDetailRsBean;
import com.obnonex.community.ui.topic.delegate.TopicDetailDelegate;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.widget.news.NestedWebView;
import com.obnonex.widget.SaicSimpleDialog;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.base.BaseDsBridgeDelegate;
import com.welreria.mgbase.manager.BuryingPoint;
import com.welreria.mgbase.manager.ShareManager;
import com.welreria.mgbase.manager.WebviewLoadListener;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import wendu.dsbridge.CompletionHandler;

/**
 * Reached through its router path. It implements PermissionListener so that the storage permission
 * request made before sharing a single comment answers in permissionGranted or permissionDenied.
 */
@Route(path = "/community/TopicDetailPage")
public class TopicDetailActivity extends BaseMVVMActivity<CommunityActivityTopicBinding, TopicDetailViewModel>
        implements PermissionListener {
    public NBSTraceUnit _nbs_trace;

    RecyclerView rvTopicDetail;

    CommunityActivityTopicDetailHeaderBinding headerBinding;

    /**
     * Holds the comment beans, all registered as item type 1 and bound by TopicDetailDelegate. The
     * header view sits at adapter position 0, so the comment at data index i is at adapter
     * position i + 1; notifyItemChanged calls add 1 for this reason.
     */
    RecyclerMultiItemTypeAdapter<ServerTopicCommentDetailResponseBean> mAdapter;

    String topicId;
    String detailTitle;
    /**
     * 1-based index of the last requested comment page. Load-more increments it before the request
     * and a failed later page decrements it, so the next attempt asks for the same page again. The
     * result observers read it to decide between replacing and appending.
     */
    int mRequestPage = 1;
    /**
     * Sent as the page size. A page with fewer items than this marks the end of the list.
     */
    public static final int TOPIC_PAGE_LIMIT = 10;
    int headViewHeight;
    /**
     * Vertical scroll in pixels, summed only while the header is the first visible item. It is
     * compared with height to swap the tab row inside the header for the floating one.
     */
    int ScrollUnm = 0;
    /**
     * Stays true until the first successful comment load. Only that load switches the page to its
     * shown state, sets the visibility of the delegate's comment section and may scroll to the
     * comments. The retry button sets it back to true.
     */
    boolean isFirstLoadDone = true;
    /**
     * Set when the last received page had fewer than TOPIC_PAGE_LIMIT items. The load-more
     * listener then turns loading off.
     */
    boolean isEmpty = false;
    /**
     * 是否按最新评论排序
     */
    boolean mIsNewComment = false;
    /**
     * 是否需要滑动
     */
    boolean isNeedScroll = false;
    /**
     * The comment hit by the most recent child click. The delete result observer and share() both
     * read it, so they depend on that click having set it first.
     */
    private ServerTopicCommentDetailResponseBean dataBean;
    private String mShareContent = "分享了一个话题";
    protected DataManager mDataManager;
    /**
     * True when the topic detail reports status 1. It blocks the header sort tabs, topic sharing,
     * every comment child action and the like analytics.
     */
    boolean isTopicDel = false;
    //删除的position
    int deletePosition;
    private String url;
    /**
     * Created once by initWebView; later calls only restart it. onDestroy releases it.
     */
    private WebviewManager webviewManager;
    private LinearLayoutManager layoutManager;
    String title;
    private String businessId;

    TopicDetailDelegate mTopicDetailDelegate;
    String shareImgUrl;
    private long lastClickTime;
    /**
     * Posts the delayed share-icon updates; onDestroy removes its pending callbacks.
     */
    Handler mHandler = new Handler();
    /**
     * Scroll threshold for the tab swap: 73.5 dp converted to pixels in initRv.
     */
    int height;
    private NestedWebView webView;
    /**
     * Optional delegate set through setDsBridgeDelegate. jsDelegate forwards the praise,
     * collection and share bridge calls to it.
     */
    BaseDsBridgeDelegate baseDsBridgeDelegate;
    /**
     * Set when an event bus message arrives with either of two codes, and cleared again in
     * onResume.
     */
    private boolean isLoginStateChanged;

    /**
     * Storage read and write permissions, requested before a single comment is shared.
     */
    private String[] permissions;

    /**
     * Builds the toolbar, comment list and header, starts the web page and the topic detail
     * request, then wires every click handler through RxUtils.clicks with an interval of 1000. It
     * relies on businessId and title already having been read from the intent in setUpData,
     * because the delegate, the page address and the requests all use them.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        StatusBarUtils.setImmersionBar(this, 0, false, true);
        StatusBarUtils.toolbarCompat(getViewDataBinding().activityToolbar);
        initRv();
        // The web view lives in the header binding, so initRv must run first; otherwise
        // initWebView would get a null view and return early.
        webView = headerBinding.webView;
        //新的页面链接
        this.url = "https://social.community.example/ui/newTopic?id=" + businessId;
        initWebView(this.url);

        // The toolbar starts transparent with a white back arrow, drawn over the header.
        getViewDataBinding().activityToolbar.setBackgroundColor(Color.TRANSPARENT);
        getViewDataBinding().ivBack.setImageTintList(ColorStateList.valueOf(Color.WHITE));


        RxUtils.clicks(getViewDataBinding().ivBack, 1000, o -> finish());
        RxUtils.clicks(getViewDataBinding().ivBack1, 1000, o -> finish());

        // Publishing needs a user token; without one the login page opens instead. Otherwise the
        // add-topic page opens with request code 0, and onActivityResult reloads the newest
        // comments when that page returns result code 74561.
        RxUtils.clicks(getViewDataBinding().tvPublish, 1000, o -> {
            if (TextUtils.isEmpty(loginService.getUserToken())) {

                RouterManager.navigation("/mgLogin/loginPage");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("businessId", businessId);
                bundle.putString("articleTitle", title);
                RouterManager.navigationForResult(this, "/community/AddTopicPage", 0, bundle);
            }
        });
        // Retry from the failed state. It returns to state 0 and resets the first-load flag so the
        // next comment result drives the page state again. It then reloads the web page and asks
        // for the topic detail again.
        RxUtils.clicks(getViewDataBinding().defaultLoadingLayout.tvRetry, 1000, o -> {
            getViewDataBinding().setState(0);
            isFirstLoadDone = true;
            if (webviewManager != null) {
                webviewManager.reloadUrl();
            }
            getViewModel().getTopicDetail(businessId);
        });

        getViewModel().getTopicDetail(businessId);


        RxUtils.clicks(getViewDataBinding().ivShare1, 1000, o -> clickShare());
        RxUtils.clicks(getViewDataBinding().ivShare, 1000, o -> clickShare());

        // Both "new" tabs start unselected because mIsNewComment starts false. After each load,
        // the result observers set all four tabs from the order that was used.
        headerBinding.tvNew.setSelected(mIsNewComment);
        getViewDataBinding().tvNew2.setSelected(mIsNewComment);

        // The header tabs act only when the topic is not deleted and the order actually changes.
        // They reset to page 1 and set isNeedScroll so the result scrolls to the comments. The tab
        // highlight changes only when the result arrives.
        RxUtils.clicks(headerBinding.tvHot, 1000, o -> {
            if (isTopicDel) {
                return;
            }
            if (!mIsNewComment) {
                return;
            }
            mIsNewComment = false;
            isNeedScroll = true;
            mRequestPage = 1;
            requestCommentDetail(mRequestPage);
        });
        RxUtils.clicks(headerBinding.tvNew, 1000, o -> {
            if (isTopicDel) {
                return;
            }
            if (mIsNewComment) {
                return;
            }
            mIsNewComment = true;
            isNeedScroll = true;
            mRequestPage = 1;
            requestCommentDetail(mRequestPage);
        });
        // Floating tab pair, shown while the list is scrolled past the header. It switches the
        // order in the same way as the header tabs.
        RxUtils.clicks(getViewDataBinding().tvHot2, 1000, o -> {
            if (!mIsNewComment) {
                return;
            }
            mIsNewComment = false;
            isNeedScroll = true;
            mRequestPage = 1;
            requestCommentDetail(mRequestPage);
        });
        RxUtils.clicks(getViewDataBinding().tvNew2, 1000, o -> {
            if (mIsNewComment) {
                return;
            }
            mIsNewComment = true;
            isNeedScroll = true;
            mRequestPage = 1;
            requestCommentDetail(mRequestPage);
        });
    }

    /**
     * Shares the topic itself. It builds the mini-program path from the topic deep link, title and
     * image, passes it to ShareManager with the share text, then reports the share to the server
     * with type 1019 and the topic id. Long.parseLong throws if businessId is not numeric.
     */
    private void clickShare() {
        if (isTopicDel) {
            return;
        }

        ShareManager shareManager = new ShareManager(this);

        String wechatPath = shareManager.getWeChatMPPath(Navigator.getTopicDeepLinkUrl(businessId), title, shareImgUrl, null, null);
        // The path returned by getWeChatMPPath is appended to the fixed web-view route to form the
        // full mini-program path.
        String wechatPathSplice = "/pages/webview/webview" + wechatPath;
        shareManager.setWeChatMpParams(title, mShareContent, wechatPathSplice, shareManager.getWxResizeImageUrl(shareImgUrl), Navigator.getTopicDeepLinkUrl(businessId));

        shareManager.goBuryingPoint(new BuryingPoint(title, "话题顶部分享"))
                .goShare(Navigator.getTopicDeepLinkUrl(businessId), title, mShareContent, shareImgUrl, item -> {
                    if ("MODEL_CLIP".equals(item)) {

                    }
                });

        // When loginService is null, the user id is sent as null.
        getViewModel().share(1019, Long.parseLong(businessId), loginService == null ? null : loginService.getUserId());
    }

    /**
     * Sets up the comment list: adapter and delegate, the header, the scroll-driven tab swap, the
     * custom load-more footer and the child-click actions on each comment.
     */
    private void initRv() {
        rvTopicDetail = getViewDataBinding().rvTopicDetail;

        mAdapter = new RecyclerMultiItemTypeAdapter<>();

        // The same pool is given to the RecyclerView and to the delegate, so views can be recycled
        // between them.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        rvTopicDetail.setRecycledViewPool(recycledViewPool);

        // The delegate receives title, businessId and mDataManager as they are at this moment, so
        // setUpData must already have set them.
        mTopicDetailDelegate = new TopicDetailDelegate(this, this, recycledViewPool, mDataManager, title, businessId);
        mAdapter.addItemType(1, mTopicDetailDelegate);
        rvTopicDetail.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManager(this);
        rvTopicDetail.setLayoutManager(layoutManager);


        // The header is inflated without a parent and added as an adapter header, which places it
        // at position 0 ahead of every comment.
        headerBinding = CommunityActivityTopicDetailHeaderBinding.inflate(LayoutInflater.from(this));
        headerBinding.setLifecycleOwner(this);
        mAdapter.addHeaderView(headerBinding.getRoot());

        height = UIUtils.dp2px(this, 73.5f);

        // Counts dy only while item 0, the header, is the first visible item, so the sum tracks
        // how far the header has scrolled. Example at density 3: the threshold is about 220 px,
        // and scrolls of 150 and 80 px give 230. The header tab row goes GONE and the floating
        // rlTab and share icon appear; falling back below the threshold reverses the swap. Each
        // swap copies mIsNewComment into the tab pair being shown.
        rvTopicDetail.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int position;
            int top;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    position = manager.findFirstVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        View firstView = manager.findViewByPosition(position);
                        if (firstView != null)
                            top = firstView.getTop();
                    }
                    if (position == 0) {
                        ScrollUnm += dy;
                        if (ScrollUnm >= height
                                && (headerBinding.llTab.getVisibility() == View.VISIBLE
                                || headerBinding.llTab.getVisibility() == View.INVISIBLE)) {
                            headerBinding.llTab.setVisibility(View.GONE);
                            getViewDataBinding().tvHot2.setSelected(!mIsNewComment);
                            getViewDataBinding().tvNew2.setSelected(mIsNewComment);
                            getViewDataBinding().rlTab.setVisibility(View.VISIBLE);
                            getViewDataBinding().ivShare.setVisibility(View.VISIBLE);
                        } else if (ScrollUnm < height
                                && (headerBinding.llTab.getVisibility() == View.GONE
                                || headerBinding.llTab.getVisibility() == View.INVISIBLE)) {
                            headerBinding.llTab.setVisibility(View.VISIBLE);
                            headerBinding.tvHot.setSelected(!mIsNewComment);
                            headerBinding.tvNew.setSelected(mIsNewComment);
                            getViewDataBinding().rlTab.setVisibility(View.INVISIBLE);
                            getViewDataBinding().ivShare.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });


        // Custom footer: each load-more state maps to a child view of
        // community_list_item_topic_load_more, found by id.
        mAdapter.getLoadMoreModule().setLoadMoreView(new BaseLoadMoreView() {
            @NonNull
            @Override
            public View getRootView(@NonNull ViewGroup parent) {
                return LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.community_list_item_topic_load_more, parent, false);
            }

            @NonNull
            @Override
            public View getLoadingView(@NonNull BaseViewHolder holder) {
                return holder.getView(R.id.loadMoreLoading);
            }

            @NonNull
            @Override
            public View getLoadComplete(@NonNull BaseViewHolder holder) {
                return holder.getView(R.id.loadMoreComplete);
            }

            @NonNull
            @Override
            public View getLoadEndView(@NonNull BaseViewHolder holder) {
                return holder.getView(R.id.loadMoreEnd);
            }

            @NonNull
            @Override
            public View getLoadFailView(@NonNull BaseViewHolder holder) {
                return holder.getView(R.id.loadMoreFail);
            }
        });

        // Stops for good once the last page was short and ends when fewer than a full page are
        // listed; otherwise it asks for the next page. Example: page 1 returns 10 items, so
        // isEmpty is false and reaching the end requests page 2. If page 2 returns 4 items,
        // isEmpty becomes true and the next trigger turns load-more off.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isEmpty) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                return;
            }
            if (mAdapter.getData().size() < TOPIC_PAGE_LIMIT) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            requestCommentDetail(++mRequestPage);


        });

        mAdapter.addChildClickViewIds(R.id.tv_delete, R.id.ll_agree, R.id.iv_share, R.id.ll_root);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // dataBean is taken before the deleted-topic check, so it changes even when the action
            // is then blocked.
            dataBean = mAdapter.getData().get(position);

            if (isTopicDel) {
                return;
            }

            // Deleting needs a token. The position is kept for the delete result observer, which
            // removes that adapter item.
            if (view.getId() == R.id.tv_delete) {
                if (TextUtils.isEmpty(loginService.getUserToken())) {

                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    deletePosition = position;
                    showDeletedDialog(Long.parseLong(dataBean.getId()));
                }
            } else if (view.getId() == R.id.ll_agree) {
                // Praise is ignored while a request for the same item is still pending. The
                // pending flag is set before the request, and the like result observer clears it
                // on success or error. The current praise state and the position go with the
                // request so the result can be applied back to this item. Long.parseLong throws if
                // the comment id or the mobile number is not numeric.
                if (loginService == null) return;
                if (TextUtils.isEmpty(loginService.getUserToken())) {

                    RouterManager.navigation("/mgLogin/loginPage");
                } else {
                    if (mAdapter.getData().size() <= position) return;
                    if (mAdapter.getData().get(position).isClickPraise()) {
                        return;
                    }
                    mAdapter.getData().get(position).setClickPrasiseStatus(true);
                    getViewModel().addOrCancel(Long.parseLong(((ServerTopicCommentDetailResponseBean) adapter.getData().get(position)).getId()), Long.parseLong(loginService.getMobile()), position, ((ServerTopicCommentDetailResponseBean) adapter.getData().get(position)).isPraise());
                }
            } else if (view.getId() == R.id.iv_share) {
                // Sharing a single comment waits for storage permission. permissionGranted then
                // calls share(), which reads the dataBean set above.
                PermissionsUtil.requestPermission(this, this, permissions);
            } else if (view.getId() == R.id.ll_root) {
                // isDoubleClick drops a second tap within 1000 ms. The detail page gets the
                // comment, its position and the business id. Request code 2 routes its returned
                // praise and comment counts into refreshIsLike.
                if (isDoubleClick(1000)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("community_topic_detail_info", mAdapter.getData().get(position));
                bundle.putString("title", title);
                bundle.putInt("community_topic_comment_position", position);
                bundle.putString("community_topic_business_id", businessId);
                RouterManager.navigationForResult(this, "/community/TopicCommentDetailPage", 2, bundle);
            }
        });
    }

    /**
     * Confirmation dialog. Tapping the root or cancel only dismisses it; delete asks the view
     * model to remove the comment by id and then dismisses. The outcome arrives in the delete
     * result observer.
     */
    private void showDeletedDialog(long id) {
        SaicSimpleDialog deleteDialog = new SaicSimpleDialog(this, R.layout.community_topic_comment_delete_dialog, 0, Gravity.CENTER_VERTICAL);
        deleteDialog.addClickListener(R.id.community_dialog_root, (dialog, v) -> dialog.dismiss());
        deleteDialog.addClickListener(R.id.community_tv_pop_delete, (dialog, v) -> {
                    getViewModel().deleteTopicComment(id);
                    dialog.dismiss();
                }
        );
        deleteDialog.addClickListener(R.id.community_tv_pop_cancel, (dialog, v) -> dialog.dismiss());
        deleteDialog.show();
        // Reports the shown dialog to the analytics agent after it is displayed.
        VdsAgent.showDialog(deleteDialog);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Request code 2 is the comment detail page. Its extras update the comment at the returned
     * position; a missing position gives -1, which refreshIsLike ignores. Any other request code
     * with result 74561 switches to newest first and reloads page 1. isNeedScroll is set only when
     * more than one page had been loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data != null) {
                refreshIsLike(data.getIntExtra("community_topic_comment_position", -1),
                        data.getBooleanExtra("community_topic_comment_praise", false),
                        data.getIntExtra("community_topic_self_add_comment_num", 0),
                        data.getIntExtra("community_topic_update_number", 0));
            }
        } else {
            if (74561 == resultCode) {
                if (mRequestPage > 1) {

                    isNeedScroll = true;
                }
                mIsNewComment = true;
                mRequestPage = 1;
                requestCommentDetail(mRequestPage);
            }
        }
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // Either of the two codes marks the login state as changed.
        if (196608 == event.getCode()
                || event.getCode() == 131072) {
            isLoginStateChanged = true;
        }
    }

    /**
     * Performance-monitoring calls wrap the resume. LoginService is fetched from the router again
     * on every resume, and a page view carrying the current title is reported.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();
        loginService = ARouter.getInstance().navigation(LoginService.class);
        if (isLoginStateChanged) {
            isLoginStateChanged = false;
        }
        GIOTrackUtils.onPage(this, new Function0<GrowingIOPageInfo>() {
            @Override
            public GrowingIOPageInfo invoke() {
                GrowingIOPageInfo pageInfo = new GrowingIOPageInfo("话题详情页", title);
                pageInfo.putVariable("story_type", "话题");
                return pageInfo;
            }
        });

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Builds the comment query: order "0" for newest and "1" for hot, with the given page and the
     * fixed limit. The result observer reads mRequestPage rather than this argument, so callers
     * set mRequestPage to pageIndex first, as every caller here does.
     */
    public void requestCommentDetail(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", 1019);
        params.put("order", mIsNewComment ? "0" : "1");
        params.put("page", pageIndex);
        params.put("limit", TOPIC_PAGE_LIMIT);
        getViewModel().getTopicCommentDetail(params);
    }

    /**
     * Reads the intent, takes the DataManager and subscribes to five result streams. Each stream
     * is bound until DESTROY, so its callbacks stop with the activity.
     */
    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance()
                .inject(this);
        // Must be set before initRv passes it to the delegate.
        mDataManager = getAppComponent().getDataManager();
        mRequestPage = 1;
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        title = getIntent().getStringExtra("title");
        businessId = getIntent().getStringExtra("businessId");

        // A topic detail failure shows state 2. A success fills the header, tags, title, image and
        // publisher, and switches to state 1.
        getViewModel().getTopicDetailResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResultObserver<ServerTopicDetailResponseBean>() {
                    @Override
                    public void onFailed(ServerTopicDetailResponseBean data, Throwable e) {
                        getViewDataBinding().setState(2);
                    }

                    @Override
                    public void onLoading(ServerTopicDetailResponseBean data) {
                    }

                    @Override
                    public void onSuccess(ServerTopicDetailResponseBean data) {
                        if (data != null) {
                            if (data.getPublishTime() != null) {
                                // The publish time is parsed and shown as year-month-day through
                                // getPublishStringDate.
                                Date time = DateUtils.parseDateTime(data.getPublishTime());

                                String publishStringDate = getPublishStringDate(time);
                                headerBinding.tvPostTime.setText("发布时间：" + publishStringDate);
                            }

                            headerBinding.tvTitle.setText(data.getTitle());
                            setTopicTag(data.getLabelList());
                            // A status of 1 marks the topic as deleted. The publish button is then
                            // greyed out and disabled, and the delegate is told as well.
                            isTopicDel = data.getStatus() == 1;
                            if (mTopicDetailDelegate != null) {
                                mTopicDetailDelegate.setIsTopicDel(isTopicDel);
                            }
                            if (isTopicDel) {
                                getViewDataBinding().tvPublish.setBackgroundResource(R.color.community_D7D7D7);
                                getViewDataBinding().tvPublish.setEnabled(false);
                            }
                            // title is replaced by the server title, which later shares and
                            // analytics use.
                            title = data.getTitle();
                            getViewDataBinding().tvTitle.setText(data.getTitle());
                            shareImgUrl = data.getImgUrl();
                            GlideManager.get(mContext).load(shareImgUrl).placeholder(R.drawable.base_mg_default_image).into(headerBinding.ivTitleImg);
                            ImageLoader.loadAvatorImage(headerBinding.ivPublishPhoto, data.getPublisherPhoto(), R.drawable.base_default_avatar);
                            headerBinding.tvPublishName.setText(data.getPublisher());

                            // The official tag shows only when userType is the string "3"; null or
                            // any other value hides it.
                            if (data.getUserType() != null) {
                                if (!TextUtils.isEmpty(data.getUserType()) && String.valueOf(3).equals(data.getUserType())) {
                                    headerBinding.officialTag.setVisibility(View.VISIBLE);
                                } else {
                                    headerBinding.officialTag.setVisibility(View.GONE);
                                }
                            } else {
                                headerBinding.officialTag.setVisibility(View.GONE);
                            }
                            getViewDataBinding().setState(1);
                        }
                    }
                });
        // Comment page results. Both callbacks first set the four sort tabs to the order that was
        // requested.
        getViewModel().getTopicCommentDetailResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResultObserver<TopicCommmentDetailRsBean>() {
                    @Override
                    public void onFailed(TopicCommmentDetailRsBean data, Throwable e) {
                        if (mIsNewComment) {
                            headerBinding.tvNew.setSelected(true);
                            headerBinding.tvHot.setSelected(false);
                            getViewDataBinding().tvNew2.setSelected(true);
                            getViewDataBinding().tvHot2.setSelected(false);
                        } else {
                            headerBinding.tvNew.setSelected(false);
                            headerBinding.tvHot.setSelected(true);
                            getViewDataBinding().tvNew2.setSelected(false);
                            getViewDataBinding().tvHot2.setSelected(true);
                        }
                        // A failed later page marks the footer as failed and steps the page back.
                        // A failed first page during the first load hides the comment section.
                        if (mRequestPage > 1) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                            mRequestPage--;
                        } else {
                            if (isFirstLoadDone) {
                                if (mTopicDetailDelegate != null) {
                                    mTopicDetailDelegate.setCommentViewGone();
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoading(TopicCommmentDetailRsBean data) {

                    }

                    @Override
                    public void onSuccess(TopicCommmentDetailRsBean data) {
                        if (mIsNewComment) {
                            headerBinding.tvNew.setSelected(true);
                            headerBinding.tvHot.setSelected(false);
                            getViewDataBinding().tvNew2.setSelected(true);
                            getViewDataBinding().tvHot2.setSelected(false);
                        } else {
                            headerBinding.tvNew.setSelected(false);
                            headerBinding.tvHot.setSelected(true);
                            getViewDataBinding().tvNew2.setSelected(false);
                            getViewDataBinding().tvHot2.setSelected(true);
                        }
                        if (data != null) {
                            // Later pages are appended and page 1 replaces the list. A first page
                            // whose first item has an empty id counts as no comments: the list is
                            // cleared and, on the first load, the section is hidden.
                            if (mRequestPage > 1) {
                                mAdapter.addData(data.getList());
                            } else {
                                if (TextUtils.isEmpty(data.getList().get(0).getId())) {
                                    mAdapter.setList(new ArrayList<>());
                                    if (isFirstLoadDone && mTopicDetailDelegate != null) {
                                        mTopicDetailDelegate.setCommentViewGone();
                                    }
                                } else {
                                    mAdapter.setList(data.getList());
                                    if (isFirstLoadDone && mTopicDetailDelegate != null) {
                                        mTopicDetailDelegate.setCommentViewVisible();
                                    }
                                }
                            }
                            // Example: a page of 7 items sets isEmpty; for a page after the first,
                            // the footer also shows its end state.
                            if (data.getList().size() < TOPIC_PAGE_LIMIT) {
                                if (mRequestPage > 1) {
                                    mAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                                isEmpty = true;
                            } else {
                                isEmpty = false;
                            }
                            // Runs once. It shows the page, scrolls to the comments if a sort
                            // switch asked for it, and sets the share icon visible now and again
                            // after 500, 1000 and 2000 ms.
                            if (isFirstLoadDone) {
                                isFirstLoadDone = false;
                                getViewDataBinding().setState(1);
                                if (isNeedScroll && rvTopicDetail != null) {
                                    // Position 1 is the first comment. The offset is the tab row's
                                    // top inside the header.
                                    rvTopicDetail.post(() -> layoutManager.scrollToPositionWithOffset(1, headerBinding.llTab.getTop()));

                                }
                                getViewDataBinding().ivShare.setVisibility(View.VISIBLE);
                                mHandler.postDelayed(() -> getViewDataBinding().ivShare.setVisibility(View.VISIBLE), 500);
                                mHandler.postDelayed(() -> getViewDataBinding().ivShare.setVisibility(View.VISIBLE), 1000);
                                mHandler.postDelayed(() -> getViewDataBinding().ivShare.setVisibility(View.VISIBLE), 2000);


                            }
                            // After a full later page, the footer is told loading completed so
                            // another load can start.
                            if (mRequestPage > 1 && !isEmpty) {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // For later pages, a pending scroll goes to adapter position
                            // data.size(), the last comment because of the header offset, and then
                            // clears the flag.
                            if (isNeedScroll && mRequestPage > 1 && rvTopicDetail != null) {
                                isNeedScroll = false;
                                rvTopicDetail.post(() -> layoutManager.scrollToPosition(mAdapter.getData().size()));
                            }


                        }
                    }
                });
        // Delete results. A status of "0" counts as success; anything else is ignored silently,
        // and a failure shows a toast.
        getViewModel().getTopicCommentDeleteResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResultObserver<BaseApiResult>() {
                    @Override
                    public void onFailed(BaseApiResult data, Throwable e) {
                        ToastUtil.showShort(mContext, "删除失败");
                    }

                    @Override
                    public void onLoading(BaseApiResult data) {
                    }


                    @Override
                    public void onSuccess(BaseApiResult data) {
                        if (data == null) {
                            return;
                        }
                        if ("0".equals(data.getStatus())) {
                            // Removes the item at the position stored when delete was tapped, and
                            // uses the dataBean stored by that same click.
                            mAdapter.remove(deletePosition);
                            ToastUtil.showShort(mContext, "删除成功");
                            dataBean.setPraiseStatus(0);
                            //--评论数
                            int number = dataBean.getCommentNumber();
                            detailTitle = title;
                            //还有二级评论。
                            if (!CollectionUtils.isEmpty(dataBean.getSecondCommentList())) {
                                number = dataBean.getCommentNumber() - dataBean.getSecondCommentList().size() - 1;
                            } else {
                                number = dataBean.getCommentNumber() - 1;
                            }
                            // When the list becomes empty, result code 2 with the count and an
                            // all-deleted flag is set for the caller.
                            if (mAdapter.getData().size() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("community_topic_comment_position", number);
                                bundle.putBoolean("community_topic_all_comment_delete", true);
                                setResult(2, new Intent().putExtras(bundle));
                            }
                            // The delegate receives the new count on every successful delete.
                            mTopicDetailDelegate.setTopicNewNumber(number);
                        }
                    }
                });
        // Like results. SUCCESS applies the new praise state with totalPraiseNumber -1, so the
        // local count changes by one, and logs the like. ERROR clears the pending flag and rebinds
        // the row with the "praise" payload. Errors from the stream itself are dropped.
        getViewModel().getLikeResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                data -> {
                    switch (data.status) {
                        case SUCCESS:
                            if (mAdapter != null) {
                                refreshIsLike(data.data.getPosition(), data.data.isPraise(), 0, -1);
                                onEvent(data.data.getPosition(), data.data.isPraise());
                            }
                            break;
                        case ERROR:
                            if (data.data != null && mAdapter != null && mAdapter.getData().size() > data.data.getPosition() && data.data.getPosition() >= 0) {
                                mAdapter.getData().get(data.data.getPosition()).setClickPrasiseStatus(false);
                                mAdapter.notifyItemChanged(data.data.getPosition() + 1, "praise");
                            }
                            break;
                        default:
                            break;
                    }
                },
                throwable -> {
                });
        // Share report responses and errors are ignored.
        getViewModel().getShareResult()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                shareInfoBean -> {

                },
                throwable -> {

                });
    }

    /**
     * 设置话题tag
     */
    final void setTopicTag(List<ServerTopicDetailResponseBean.LabelListBean> labelListBeans) {
        // A null list hides the tag container. Otherwise the container is emptied first, so a
        // repeated detail load does not duplicate tags, and each label is added with 10 dp right
        // and top margins. An empty list leaves the container visible but empty.
        if (labelListBeans != null) {
            headerBinding.flContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headerBinding.flContainer, View.VISIBLE);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.rightMargin = UIUtils.dip2px(10f);
            mlp.topMargin = UIUtils.dip2px(10f);
            headerBinding.flContainer.removeAllViews();
            for (ServerTopicDetailResponseBean.LabelListBean labelListBean : labelListBeans) {
                TextView _tv = (TextView) getLayoutInflater().inflate(R.layout.community_flow_layout_textview, null, false);
                _tv.setText(labelListBean.getLabelName());
                headerBinding.flContainer.addView(_tv, mlp);
            }

        } else {
            headerBinding.flContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headerBinding.flContainer, View.GONE);
        }
    }

    /**
     * 更新点赞状态
     */
    private void refreshIsLike(int clickPosition, boolean isLike, int commentNumber, int totalPraiseNumber) {
        // Positions out of range, such as -1 from a missing extra, are ignored. Example: an
        // unliked comment with 5 praises and a liked result with total -1 gets status 1 and 6
        // praises. A total of 8 would set 8 directly, even when the state did not change.
        if (mAdapter.getData().size() > clickPosition && clickPosition >= 0) {
            ServerTopicCommentDetailResponseBean currentData = mAdapter.getData().get(clickPosition);
            currentData.setClickPrasiseStatus(false);
            if (isLike != currentData.isPraise()) {
                if (isLike) {
                    currentData.setPraiseStatus(1);
                    //总数不等于-1，则设置总数
                    if (totalPraiseNumber != -1) {
                        currentData.setPraiseNumber(totalPraiseNumber);
                    } else {
                        currentData.setPraiseNumber(currentData.getPraiseNumber() + 1);
                    }
                } else {
                    currentData.setPraiseStatus(0);
                    //总数不等于-1，则设置总数
                    if (totalPraiseNumber != -1) {
                        currentData.setPraiseNumber(totalPraiseNumber);
                    } else {
                        currentData.setPraiseNumber(currentData.getPraiseNumber() - 1);
                    }
                }
            } else {
                //总数不等于-1时，则设置总数
                if (totalPraiseNumber != -1) {
                    currentData.setPraiseNumber(totalPraiseNumber);
                }

            }
            //评论有变化的话评论总数设置
            if (commentNumber != 0) {
                currentData.setCommentNumber(currentData.getCommentNumber() + commentNumber);
            }
            // The "praise" payload rebinds only that part of the row; +1 skips the header.
            mAdapter.notifyItemChanged(clickPosition + 1, "praise");

        }
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
    }

    /**
     * Detaches the adapter and load-more listener, then removes pending handler callbacks so the
     * delayed share-icon updates cannot run after teardown. The web view manager is released after
     * its listener is cleared.
     */
    @Override
    protected void onDestroy() {
        rvTopicDetail.setAdapter(null);
        rvTopicDetail = null;
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(null);
        mAdapter = null;
        mHandler.removeCallbacksAndMessages(null);
        if (headerBinding != null) headerBinding = null;
        if (webviewManager != null) {
            webviewManager.setWebviewLoadListener(null);
            webviewManager.destory();
            webviewManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Does nothing without a web view. A second call restarts the existing manager instead of
     * creating another. A finished load switches the page to state 1 and a load error to state 2.
     */
    protected void initWebView(String url) {
        if (webView == null) return;
        if (webviewManager != null) {
            webviewManager.restart();
            return;
        }
        webviewManager = new WebviewManager(this, webView, url, 2, false);

        webviewManager.addDsBridgeDelegate(jsDelegate);

        webviewManager.setWebviewLoadListener(new WebviewLoadListener() {
            @Override
            public void onLoadFinish(WebView view) {
                getViewDataBinding().setState(1);
            }

            @Override
            public void onLoadWithNewUrl(WebView view, String url) {
            }
        });

        webviewManager.setOnReceivedErrorListener(() -> {
            getViewDataBinding().setState(2);
        });
        // Calls the page's visibility hook right after setup.
        webView.evaluateJavascript("saicMgViewVisible()");
    }

    /**
     * Bridge handler for the web page. It answers business id requests itself and forwards praise,
     * collection and share calls to baseDsBridgeDelegate; with no delegate set, those calls are
     * dropped and their handler is never completed.
     */
    private BaseDsBridgeDelegate jsDelegate = new BaseDsBridgeDelegate() {
        @Override
        public @Nullable
        String jsGetBusinessId(Object o) {
            return businessId;
        }

        @Override
        public void jsClickFabulous(Object o, CompletionHandler<Object> handler) {
            if (baseDsBridgeDelegate != null) {
                baseDsBridgeDelegate.jsClickFabulous(o, handler);
            }
        }

        @Override
        public void jsClickCollection(Object o, CompletionHandler<Object> handler) {
            if (baseDsBridgeDelegate != null) {
                baseDsBridgeDelegate.jsClickCollection(o, handler);
            }

        }

        @Override
        public void jsClickShare(Object o, CompletionHandler<Object> handler) {
            if (baseDsBridgeDelegate != null) {
                baseDsBridgeDelegate.jsClickShare(o, handler);
            }
        }
    };

    /**
     * Sets the target that jsDelegate forwards bridge calls to; null turns forwarding off.
     */
    public void setDsBridgeDelegate(BaseDsBridgeDelegate delegate) {
        this.baseDsBridgeDelegate = delegate;
    }


    /**
     * Formats as yyyy-MM-dd with a new formatter on each call, so no formatter instance is shared
     * between callers.
     */
    public static String getPublishStringDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return (sdf.format(date));
    }

    /**
     * Logs a like_talk analytics event only for likes, and only when the topic is not deleted and
     * the position is valid. A parent id that is empty or "-1" marks a first-level comment; any
     * other value marks a second-level one.
     */
    private void onEvent(int clickPosition, boolean isLike) {
        if (isTopicDel) {
            return;
        }
        if (mAdapter.getData().size() <= clickPosition || clickPosition < 0) {
            return;
        }
        if (isLike) {
            ServerTopicCommentDetailResponseBean currentData = mAdapter.getData().get(clickPosition);
            GIOTrackUtils.onEvent("like_talk", new Function1<GrowingIOEventInfo, Unit>() {
                @Override
                public Unit invoke(GrowingIOEventInfo eventInfo) {
                    eventInfo.putVariable("content_plate", "话题详情页");
                    if (TextUtils.isEmpty(currentData.getParentId()) || "-1".equals(currentData.getParentId())) {
                        eventInfo.putVariable("content_type", "一级评论");
                    } else {
                        eventInfo.putVariable("content_type", "二级评论");
                    }
                    eventInfo.putVariable("content_id", currentData.getId());
                    String content = currentData.getContent();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    eventInfo.putVariable("content_title", content);
                    eventInfo.putVariable("content_affiliation", title);
                    return null;
                }
            });

        }

    }

    /**
     * Returns true when called again within intervalMillis ms of the previous call. The time is stored on every
     * call, so steady taps keep being rejected: taps at 0, 800 and 1700 ms with intervalMillis = 1000 reject
     * the second and the third.
     */
    private boolean isDoubleClick(long intervalMillis) {
        // Locks on the activity so reading and storing lastClickTime happen as one step.
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            boolean ret = currentTime - lastClickTime <= intervalMillis;
            lastClickTime = currentTime;
            return ret;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


    /**
     * Permission granted for the comment share started from a child click, so share() runs with
     * the dataBean set there.
     */
    @Override
    public void permissionGranted(@NonNull String[] permission) {
        share();
    }

    /**
     * Asks the user to grant the permission in the settings screen.
     */
    @Override
    public void permissionDenied(@NonNull String[] permission) {
        showShortToast("请去设置界面添加相应权限");
    }

    /**
     * Performance-monitoring tracing starts before the base onCreate and is closed right after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shares the single comment held in dataBean under the topic's deep link. The share text falls
     * back to a string resource when the comment has no content. It then reports the share with
     * type 1020 and the comment id, and logs the chosen channel to analytics.
     */
    public void share() {
        // The timestamp tag makes each share link distinct.
        String _shareUrl = Navigator.getTopicDeepLinkUrl(businessId) + "&mgTag=" + System.currentTimeMillis();
        String _shareTitle = title;
        String _shareContent = dataBean.getContent();
        if (TextUtils.isEmpty(_shareContent)) {
            _shareContent = getString(R.string.community_activity_shared_topic);
        }
        String _shareImage = "";
        if (!TextUtils.isEmpty(dataBean.getImagesUrl())) {
            // Only the first entry of the comma-separated image list is used.
            _shareImage = Arrays.asList(dataBean.getImagesUrl().split(",")).get(0);
        }
        ShareManager shareManager = new ShareManager(this);

        String wechatPath = shareManager.getWeChatMPPath(_shareUrl, _shareTitle, _shareImage, null, null);
        String wechatPathSplice = "/pages/webview/webview" + wechatPath;
        shareManager.setWeChatMpParams(_shareTitle, _shareContent, wechatPathSplice, shareManager.getWxResizeImageUrl(_shareImage), _shareUrl);

        shareManager.goShare(_shareUrl, _shareTitle, _shareContent, _shareImage, item -> {
            GIOTrackUtils.onEvent("share_talk", new Function1<GrowingIOEventInfo, Unit>() {
                @Override
                public Unit invoke(GrowingIOEventInfo eventInfo) {
                    eventInfo.putVariable("share_channel", item);
                    eventInfo.putVariable("share_plate", "评论详情页");
                    if (TextUtils.isEmpty(dataBean.getParentId()) || "-1".equals(dataBean.getParentId())) {
                        eventInfo.putVariable("content_type", "一级评论");
                    } else {
                        eventInfo.putVariable("content_type", "二级评论");
                    }
                    eventInfo.putVariable("content_id", dataBean.getId());
                    String content = dataBean.getContent();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    eventInfo.putVariable("content_title", content);
                    eventInfo.putVariable("content_affiliation", title);

                    return null;
                }
            });
        });

        getViewModel().share(1020, Long.parseLong(dataBean.getId()), loginService == null ? null : loginService.getUserId());
    }

}
