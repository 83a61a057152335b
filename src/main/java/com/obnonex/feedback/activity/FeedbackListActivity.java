/*
 * Shows the current user's submitted feedback as a list with a total count. The injected presenter
 * does the fetching and answers through onFeedbackListLoad, onFeedbackListFail or
 * onFeedbackListEmpty. The label types read from the launching intent's extras are shared by the
 * adapter and by the presenter's item-click handling. The retry view re-runs the same fetch.
 */
package com.obnonex.feedback.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.blankj.utilcode.util.BarUtils;
import com.mg.feedback.R;
import com.mg.feedback.R2;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.feedback.adapter.FeedbackAdapter;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.di.component.DaggerFeedbackComponent;
import com.obnonex.feedback.di.module.FeedbackModule;
import com.obnonex.feedback.mvp.contract.FeedbackListContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Registered under this router path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/mgFeedback/feedbackListPage")
public class FeedbackListActivity extends ToolbarNewActivity implements FeedbackListContract.View {

    @Inject
    FeedbackListContract.Presenter mPresenter;
    @BindView(R2.id.feedback_recycler)
    RecyclerView feedbackRecycler;
    @BindView(R2.id.refresh_container)
    MGSwipeRefreshLayout refreshContainer;
    @BindView(R2.id.feedback_total_count)
    TextView feedbackTotalCount;
    FeedbackAdapter feedbackAdapter;
    /**
     * Stays null when the intent has no extras or no list under the key, and is then handed on as
     * null to the adapter and the presenter.
     */
    private ArrayList<SelectFeedbackTypesResponseBean.DataBean> types;

    public FeedbackListActivity() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.feedback_list_activity;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.content_container;
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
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
    protected void setUpData() {
        super.setUpData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one the launching screen writes; a missing key leaves types
            // null.
            types = bundle.getParcelableArrayList("feedback_key_label_types");
        }
    }

    @Override
    protected void injectComponent() {
        // The module gets this activity as the view and a feedback data manager wrapping the base
        // class's mDataManager. The inject call fills mPresenter, so no presenter call works
        // before this has run.
        DaggerFeedbackComponent.builder().activityComponent(getActivityComponent())
                .feedbackModule(new FeedbackModule(new FeedbackDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getResources().getString(R.string.feedback_my_list));
        // Pushes the root down by the status bar height, because setStatusBar makes the bar
        // transparent and the toolbar would otherwise sit under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void setUpView() {
        feedbackAdapter = new FeedbackAdapter(types);
        feedbackRecycler.setLayoutManager(new LinearLayoutManager(this));
        feedbackRecycler.setAdapter(feedbackAdapter);
        // getItem returns the adapter's generic element, so it is cast to the feedback entry type.
        // The shared types list is passed along with the clicked entry.
        feedbackAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(types, (UserFeedbackListResponseBean.DataBean.FeedbackDtosBean) feedbackAdapter.getItem(position)));

        // The first load starts as soon as the list is wired up.
        mPresenter.fetchFeedbackList();
    }

    @Override
    public void onFeedbackListLoad(UserFeedbackListResponseBean.DataBean feedbackData) {
        showContent();
        feedbackAdapter.setList(feedbackData.getFeedback_dtos());
        // The count is the size of the entries in this response: for example, 3 entries put 3 into
        // the format string.
        feedbackTotalCount.setText(String.format(getResources().getString(R.string.feedback_count_format), feedbackData.getFeedback_dtos().size()));
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> mPresenter.fetchFeedbackList();
    }

    @Override
    public void onFeedbackListFail() {
        // Stops the refresh spinner if one is still showing from the failed request.
        if (refreshContainer != null && refreshContainer.isRefreshing()) {
            refreshContainer.setRefreshing(false);
        }

        // Only show the retry view when there is nothing loaded to display
        if (feedbackAdapter != null && feedbackAdapter.getData().isEmpty()) {
            showRetry();
        }
    }

    @Override
    public void onFeedbackListEmpty() {
        // Used instead of the load callback when the user has no feedback, so the adapter keeps
        // its previous list.
        showEmpty(getString(R.string.feedback_empty_msg));
    }
}
