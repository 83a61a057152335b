/*
 * Shows a paged list of like messages in a pull-to-refresh list, fetching each page through an
 * injected presenter that reports back through the View contract methods. The activity and
 * presenter share pageNo: refresh and retry reset it to 1, load-more pre-increments it, and
 * netError rolls it back when a load-more fails. setUpView calls mPresenter, so injectComponent
 * must already have filled that field. Each lifecycle override wraps its super call in tracing
 * begin and end calls, and onDestroy releases the presenter before the base teardown.
 */
package com.obnonex.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.carchat.widget.widget.SuperDividerItemDecoration;
import com.obnonex.bean.message.MsgPraiseMeData;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.IGIOTrackPage;
import com.obnonex.common.tracker.SeverHandleUI;
import com.obnonex.common.tracker.VisitorAttributeParams;
import com.obnonex.common.widget.MessageLoadMoreView;
import com.obnonex.message.R;
import com.obnonex.message.R2;
import com.obnonex.message.adapter.MessageLikesAdapter;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessageLikesContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgMessage/likes")
public class MessageLikesActivity extends ToolbarNewActivity implements MessageLikesContract.View {

    /**
     * One-based page number for requests. Example: after two load-mores it is 3; a third load-more
     * makes it 4, and if that fails netError returns it to 3 so the next attempt asks for page 4
     * again.
     */
    private int pageNo = 1;
    @BindView(R2.id.message_swipe_refresh)
    MGSwipeRefreshLayout messageSwipeRefresh;
    @BindView(R2.id.message_rv_message)
    RecyclerView messageRvMessage;
    /**
     * Null until injectComponent runs inject(this); every call site in this class depends on that
     * having happened.
     */
    @Inject
    MessageLikesContract.Presenter mPresenter;

    private MessageLikesAdapter messageLikesAdapter;

    public static final String MSG_TYPE = "msg_type";
    /**
     * 评论我的  评论、问答、故障 讨论
     */
    public static final int MSG_COMMENT_ME = 1001;
    /**
     * @我的  评论、问答、故障 讨论
     */
    public static final int MSG_AT_ME = 1002;
    /**
     * 赞我的  评论、问答 评论类型的点赞消息
     */
    public static final int MSG_PRAISE_ME = 1003;
    /**
     * 资讯以及下面的三级评论
     */
    public static final int MSG_FROM_NEWS = 1004;
    /**
     * Level-one and level-two counterparts of MSG_FROM_NEWS, continuing its numbering at 1005 and
     * 1006.
     */
    public static final int MSG_FROM_NEWS_LEVEL1 = 1005;
    public static final int MSG_FROM_NEWS_LEVEL2 = 1006;
    /**
     * 话题以及下面的三级评论
     */
    public static final int MSG_FROM_FORUM = 1007;
    public static final int MSG_FROM_FORUM_LEVEL1 = 1008;
    public static final int MSG_FROM_FORUM_LEVEL2 = 1009;
    /**
     * 社区
     */
    public static final int MSG_FROM_SOCIAL = 1024;
    /**
     * 主题评论
     */
    public static final int MSG_FROM_SOCIAL_MAIN = 1023;
    /**
     * 消息一级评论（查看原动态）
     */
    public static final int MSG_FROM_SOCIAL_COMMENT_LEVEL1 = 1025;
    /**
     * 消息二级评论（查看原动态）
     */
    public static final int MSG_FROM_SOCIAL_COMMENT_LEVEL2 = 1026;
    public static final int MSG_FROM_TOPIC_COMMENT_LEVEL1 = 1021;
    public static final int MSG_FROM_TOPIC_COMMENT_LEVEL2 = 1022;
    public static final int MSG_FROM_TOPIC = 1020;

    public MessageLikesActivity() {
        super();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_order_message_activity;
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * Passes this activity as the view and wraps the inherited mDataManager in a
     * MessageCenterDataManager, then injects the annotated fields, including mPresenter.
     */
    @Override
    protected void injectComponent() {
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this, new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Vertical dividers with none drawn after the last row, inset 18 dp on each side after
        // conversion to pixels for the screen density.
        SuperDividerItemDecoration itemDecoration = new SuperDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.message_divider_vertical));
        itemDecoration.setDrawBottom(false);
        itemDecoration.setLeftMargin(ConvertUtils.dp2px(18));
        itemDecoration.setRightMargin(ConvertUtils.dp2px(18));
        messageRvMessage.addItemDecoration(itemDecoration);
        messageRvMessage.setBackgroundColor(Color.WHITE);
        // 设置刷新监听
        messageSwipeRefresh.setOnRefreshListener(() -> {
            // Refresh restarts from page 1 so that showLikesList replaces the list instead of
            // appending to it. Every request in this class uses a page size of 10.
            pageNo = 1;
            mPresenter.queryMsgPraiseList(pageNo, 10);
        });
        messageRvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        messageLikesAdapter = new MessageLikesAdapter();
        messageRvMessage.setAdapter(messageLikesAdapter);
        messageLikesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast depends on the adapter holding only MsgBean items, which is all
            // showLikesList ever gives it.
            mPresenter.onItemChildClick(view.getId(), (MsgPraiseMeData.MsgBean) messageLikesAdapter.getItem(position));
        });
        messageLikesAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.onItemClick(position, (MsgPraiseMeData.MsgBean) messageLikesAdapter.getItem(position));
        });
        messageLikesAdapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        messageLikesAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Pre-increment: the page advances before the request is made, so a failed load must
            // undo it, which netError does.
            mPresenter.queryMsgPraiseList(++pageNo, 10);
        });

        // The first request is sent only after the adapter is created and attached, so
        // showLikesList has an adapter to fill when the response arrives.
        mPresenter.queryMsgPraiseList(pageNo, 10);
        // Registers page analytics with a fixed page name and a constant "name" attribute.
        GIOTrackUtils.onPage(this, new IGIOTrackPage() {
            @Override
            public void setGIOPageName(Activity activity) {
                SeverHandleUI.getInstance().setGIOPageName(activity, "MessageLikesActivity");
            }

            @Override
            public void setGIOPartParam(VisitorAttributeParams visitorAttributeParams) {
                // 点过的赞数量
                visitorAttributeParams.addAttribute("name", "点过的赞");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, while the activity is still fully intact.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_like);
        // Pairs with the transparent status bar from setStatusBar: the root view gets a top margin
        // equal to the status bar height so the toolbar is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    /**
     * 显示点赞列表
     *
     * @param pageIndex 页码
     * @param datas     数据
     */
    @Override
    public void showLikesList(int pageIndex, List<MsgPraiseMeData.MsgBean> datas) {
        // Page 1 replaces the list as given, even when it is empty or null. A later page either
        // appends and finishes the load-more, or, when it comes back null or empty, calls
        // loadMoreEnd to mark that there is no more data. Example: page 3 returning an empty list
        // ends paging.
        if (pageIndex == 1) {
            messageLikesAdapter.setList(datas);
        } else {
            if (datas == null || datas.isEmpty()) {
                messageLikesAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                messageLikesAdapter.addData(datas);
                messageLikesAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry resets paging the same way the refresh listener does.
        return view -> {
            VdsAgent.lambdaOnClick(view);
            pageNo = 1;
            mPresenter.queryMsgPraiseList(pageNo, 10);
        };
    }

    /**
     * 加载到空数据
     *
     * @param isOurFirst 是否是第一页
     */
    @Override
    public void showNoData(boolean isOurFirst) {
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        // An empty first page turns load-more off and shows the empty-state picture. An empty
        // later page leaves load-more on and keeps the existing content on screen.
        if (isOurFirst) {
            messageLikesAdapter.getLoadMoreModule().setEnableLoadMore(false);
            showEmptyAndPic(getString(R.string.message_no_data), R.drawable.message_no_data2);
        } else {
            messageLikesAdapter.getLoadMoreModule().setEnableLoadMore(true);
            showContent();
        }
    }

    @Override
    public void netError() {
        // The null checks let this run even before the views are bound or the adapter is created.
        if (null != messageSwipeRefresh) {
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            if (messageSwipeRefresh.isLoadingMore()) {
                messageSwipeRefresh.loadMoreComplete();
            }
        }
        // Only a failed load-more undoes the pre-increment. A failed refresh or first load leaves
        // pageNo at 1.
        if (null != messageLikesAdapter && messageLikesAdapter.getLoadMoreModule().isLoading()) {
            pageNo--;
            messageLikesAdapter.getLoadMoreModule().loadMoreFail();
        }
        // 没有数据的时候 页面显示错误页面
        if (null != messageLikesAdapter && messageLikesAdapter.getData().isEmpty()) {
            showRetry();
        }
    }

    /**
     * 显示已读
     *
     * @param position 下标
     */
    @Override
    public void updateReadStatus(int position) {
        ((MsgPraiseMeData.MsgBean) messageLikesAdapter.getData().get(position)).setCheckStatus(1);
        // position must be a valid index into the adapter's data. The status set to 1 above
        // changes the item, and this call redraws only that row.
        messageLikesAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 错误提示
     *
     * @param message 消息
     */
    @Override
    public void onError(String message) {
        // Explicitly uses the contract interface's default behaviour for error messages.
        MessageLikesContract.View.super.onError(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes key events through unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end instrumentation calls bracket the base restart so its time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same bracketing around the base resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 行为监控
     */
    @Override
    protected void onStart() {
        // The state monitor is told the activity started before the base onStart runs, and onStop
        // reports the stop the same way before its super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

    @Override
    public void showLoading(CharSequence message) {
        // Uses the contract's default loading-with-message behaviour, unlike the no-argument
        // showLoading, which shows the activity's own progress indicator.
        MessageLikesContract.View.super.showLoading(message);
    }

    /**
     * 消息提示
     */
    @Override
    public void showMessage(String message) {
        // Delegates to the contract's default message display.
        MessageLikesContract.View.super.showMessage(message);
    }
}
