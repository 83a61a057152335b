/*
 * Shows a paged list of comment messages with pull-to-refresh, load-more and a retry screen. The
 * Dagger component injects the presenter in injectComponent, and setUpView then wires the list and
 * requests page 1. The presenter answers through showLikesList, showNoData, netError and
 * updateReadStatus. The only list state shared between these paths is pageNo: refresh and retry
 * reset it to 1, load-more increments it, and a failed load-more rolls it back. The lifecycle
 * overrides wrap each super call with tracing begin and end calls.
 */
package com.obnonex.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.carchat.widget.widget.SuperDividerItemDecoration;
import com.obnonex.bean.message.MsgListData;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.widget.MessageLoadMoreView;
import com.obnonex.message.R;
import com.obnonex.message.R2;
import com.obnonex.message.adapter.MessageCommentsAdapter;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessageCommentsContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @description：评论的消息
 **/
@Route(path = "/mgMessage/comments")
public class MessageCommentsActivity extends ToolbarNewActivity implements MessageCommentsContract.View {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in by inject(this) in injectComponent, so it is null until that call has run.
     */
    @Inject
    MessageCommentsContract.Presenter mPresenter;
    /**
     * 消息rv列表
     */
    @BindView(R2.id.message_rv_message)
    RecyclerView messageRvMessage;
    /**
     * 消息下拉刷新
     */
    @BindView(R2.id.message_swipe_refresh)
    MGSwipeRefreshLayout messageSwipeRefresh;
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * Created in setUpView; netError checks it for null before using it.
     */
    private MessageCommentsAdapter messageCommentsAdapter;

    public MessageCommentsActivity() {
        super();
    }

    @Override
    protected int setLayoutResourceID() {
        return com.obnonex.message.R.layout.message_order_message_activity;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        // The module receives this activity as the view, plus a data manager wrapping the
        // inherited mDataManager.
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this, new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down the activity.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Row divider with 18dp insets on both sides; setDrawBottom(false) turns off the bottom
        // drawing.
        SuperDividerItemDecoration decoration =
                new SuperDividerItemDecoration(this, 1);
        decoration.setDrawable(getResources().getDrawable(R.drawable.message_divider_vertical));
        decoration.setDrawBottom(false);
        decoration.setLeftMargin(ConvertUtils.dp2px(18f));
        decoration.setRightMargin(ConvertUtils.dp2px(18f));
        messageRvMessage.addItemDecoration(decoration);
        messageRvMessage.setBackgroundColor(Color.WHITE);
        messageSwipeRefresh.setOnRefreshListener(this::onRefresh);
        messageRvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // Assigning inside setAdapter keeps the field and the list bound to the same adapter,
        // which the listener setup below relies on.
        messageRvMessage.setAdapter(messageCommentsAdapter = new MessageCommentsAdapter());
        messageCommentsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        messageCommentsAdapter.setOnItemClickListener(this::onItemClick);
        messageCommentsAdapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        messageCommentsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Initial request for page 1 with a page size of 10; 1004 is passed unchanged in every
        // query of this screen.
        mPresenter.queryMsgCommentList(1004, pageNo, 10);
        GIOTrackUtils.onPage(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pageName", getClass().getSimpleName());
                map.put("title", getString(R.string.message_comments_text));// 页面标题
                return null;
            }
        });
    }

    private void onRefresh() {
        // Resetting here means the next load-more asks for page 2 rather than continuing from an
        // old count.
        pageNo = 1;
        mPresenter.queryMsgCommentList(1004, 1, 10);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.onItemChildClick(view.getId(), messageCommentsAdapter.getItem(position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the position along so the presenter can later call updateReadStatus for the same
        // row.
        mPresenter.onItemClick(position, messageCommentsAdapter.getItem(position));
    }

    private void onLoadMore() {
        // Pre-increment: with pageNo at 1 this requests page 2 and stores 2. If the request fails,
        // netError brings it back to 1.
        mPresenter.queryMsgCommentList(1004, ++pageNo, 10);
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
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_comments_text);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    public void showLikesList(int page, List<MsgListData.MsgBean> msgBeans) {
        // Page 1 replaces the whole list, which covers first load, refresh and retry. Later pages
        // are appended. A later page that is null or empty marks load-more as ended and adds
        // nothing.
        if (page == 1) {
            messageCommentsAdapter.setList(msgBeans);
        } else {
            if (msgBeans == null || msgBeans.isEmpty()) {
                messageCommentsAdapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            messageCommentsAdapter.addData(msgBeans);
            messageCommentsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return this::onStatusRetryClick;
    }

    /**
     * Records the click for tracking, then reloads from page 1 just like a pull-to-refresh.
     */
    private void onStatusRetryClick(View view) {
        VdsAgent.lambdaOnClick(view);
        pageNo = 1;
        mPresenter.queryMsgCommentList(1004, 1, 10);
    }

    @Override
    public void showNoData(boolean empty) {
        // Stops the refresh spinner whether or not data was found.
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        // An empty result turns off load-more so scrolling cannot request further pages past the
        // placeholder.
        if (empty) {
            messageCommentsAdapter.getLoadMoreModule().setEnableLoadMore(false);
            showEmptyAndPic(getString(R.string.message_no_data), R.drawable.message_no_data2);
        } else {
            messageCommentsAdapter.getLoadMoreModule().setEnableLoadMore(true);
            showContent();
        }
    }

    @Override
    public void netError() {
        // The null checks let this callback run even when views or the adapter are not set.
        if(messageSwipeRefresh!=null){
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            if (messageSwipeRefresh.isLoadingMore()) {
                messageSwipeRefresh.loadMoreComplete();
            }
        }
        // Only a failed load-more rolls back the page. For example, a failed request for page 3
        // returns pageNo to 2, so the next scroll asks for page 3 again.
        if(messageCommentsAdapter!=null&&messageCommentsAdapter.getLoadMoreModule().isLoading()){
            pageNo--;
            messageCommentsAdapter.getLoadMoreModule().loadMoreFail();
        }
        // The retry screen appears only when no rows are shown; otherwise the existing rows stay
        // visible.
        if(messageCommentsAdapter!=null&&messageCommentsAdapter.getData().isEmpty()){
            showRetry();
        }
    }

    @Override
    public void updateReadStatus(int position) {
        // Sets the read type of the row at position to 2 and redraws only that row. The position
        // must be within the current data or get throws.
        messageCommentsAdapter.getData().get(position).setReadType(2);
        messageCommentsAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the measured span includes
        // the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        // Uses the interface's default behaviour instead of any base-class method with the same
        // signature.
        MessageCommentsContract.View.super.onError(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start follow the same pattern of begin, super, then end, so each
        // measured span surrounds the base call.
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

    @Override
    public void showLoading(CharSequence message) {
        // Same delegation to the interface default as onError.
        MessageCommentsContract.View.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        MessageCommentsContract.View.super.showMessage(message);
    }
}
