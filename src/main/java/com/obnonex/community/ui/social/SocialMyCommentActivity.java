/*
 * Shows the signed-in user's own comments as a paged list with pull-to-refresh, load-more and a
 * full-screen loading/empty/error layout. Dagger supplies the presenter in injectComponent, which
 * attaches this activity as its view. setUpView then wires the list and requests page 1. The
 * presenter answers through showMyCommentList, showMyCommentEmptyList and showMyCommentError, and
 * mPage, shared by all of these paths, records how many pages have arrived so the next request can
 * ask for mPage + 1. The many car-circle callbacks of the shared contract only call the
 * interface's default bodies.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AntiShakeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.databinding.CommunityActivityMyCommentBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerCityInfoEntity;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.community.manager.data.vo.SocialPublishContentViewData;
import com.obnonex.community.ui.social.delegate.SocialMyCommentDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * Reachable through ARouter by this path. The class implements the car-circle view contract
 * because the injected presenter is typed to that contract, and getMyCommentList is reached
 * through it.
 */
@Route(path = "/mgCommunity/myCommentPage")
public class SocialMyCommentActivity extends BaseMVPActivity implements SocialCarFriendCycleContract.SocialCarFriendCycleView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Field injection fills this during injectComponent. Every use is null-checked, and onDestroy
     * nulls it so a late callback does not request more pages.
     */
    @Inject
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter mPresenter;

    private ImmersionBar mImmersionBar;
    /**
     * Holds CommentItemEntity rows rendered by SocialMyCommentDelegate. It is created in
     * setUpView, so nothing may touch it before that runs.
     */
    private RecyclerMultiItemTypeAdapter<CommentItemEntity> mAdapter;
    /**
     * Count of pages shown since the last reset; 0 means nothing is loaded yet. Only a successful
     * showMyCommentList raises it. Refresh and retry put it back to 0 before asking for page 1.
     */
    int mPage;
    private CommunityActivityMyCommentBinding binding;

    public SocialMyCommentActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        // Wraps the base class's mDataManager in a SocialDataManager for the module, so the
        // presenter shares the activity's data layer.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        // onSubscribe hands this view to the presenter; without it the showMyComment* callbacks
        // would have no target.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected void setStatusBar() {
        // The bar is only configured when a titleBar view exists in the layout. titleBar() pads
        // that view below the status bar, and the dark font suits a light title bar.
        mImmersionBar = ImmersionBar.with(this);
        View healthToolbar = findViewById(R.id.titleBar);
        if (healthToolbar != null && mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.black)
                    .titleBar(healthToolbar)
                    .statusBarDarkFont(true)
                    .addTag(TAG)
                    .init();
        }

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Binds to the view tree already set from setLayoutResourceID instead of inflating one, so
        // the content view must exist before setUpView runs.
        binding = CommunityActivityMyCommentBinding.bind(findViewById(R.id.my_comment_container));
        binding.executePendingBindings();
        // Retry button on the error layout: resets paging and reloads the first page. Clicks are
        // throttled to one per 500 window.
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 500L, aVoid -> {
            mPage = 0;
            retry(1);
        });
        RxUtils.clicks(binding.ivBack, 500L, aVoid -> {
            finish();
        });

        RecyclerView rvMyComment = binding.rvMyComment;
        PtrFrameLayout swipeRefresh = binding.swipeRefresh;

        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(new SocialMyCommentDelegate());
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        // Asks for the page after the last one shown. For example, after pages 1 and 2 have
        // arrived, mPage is 2 and this requests 3. A failed load leaves mPage unchanged, so the
        // next attempt asks for the same page again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mPresenter != null) {
                    mPresenter.getMyCommentList(mPage + 1);
                }
            }
        });

        /**
         * Item 内部的点击事件处理
         */
        mAdapter.addChildClickViewIds(R.id.llContentArea);
        // A tap on an item's content area opens that post's detail page. The
        // "key_scroll_to_comment" flag is passed as the string "1", and the businessId travels as
        // a string, whatever its type on the entity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.llContentArea) {
                // AntiShakeUtils rejects a repeat tap on the same view within 500 ms, so a double
                // tap does not open the page twice.
                if (AntiShakeUtils.isValid(view, 500L)) {
                    CommentItemEntity item = (CommentItemEntity) adapter.getData().get(position);
                    if (item == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("businessId", String.valueOf(item.getBusinessId()));
                    bundle.putString("key_scroll_to_comment", "1");
                    RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
                }
            }

        });


        /**
         * LoadMore 自定义处理
         */
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.component_social_load_more_view_layout;
            }

            @NonNull
            @Override
            protected View getLoadingView(ViewGroup parent) {
                // Reuses the layout chosen in getLayoutId and only swaps the label text. The three
                // state views share the same R.id.failure TextView, which is why each one
                // null-checks it.
                View view = super.getLoadingView(parent);
                TextView tvLoading = view.findViewById(R.id.failure);
                if (tvLoading != null) {
                    tvLoading.setText(mContext.getString(R.string.community_load_more_view_loading_txt));
                }
                return view;
            }

            @NonNull
            @Override
            protected View getLoadFailView(ViewGroup parent) {
                View view = super.getLoadFailView(parent);
                // The "Failed" and "End" tags let code that reads a view's tag tell the failure
                // view from the end view, since both use the same text id.
                view.setTag("Failed");
                TextView tvLoading = view.findViewById(R.id.failure);
                if (tvLoading != null) {
                    tvLoading.setText(mContext.getString(R.string.community_load_more_view_load_failed_txt));
                }
                return view;
            }

            @NonNull
            @Override
            protected View getLoadEndView(ViewGroup parent) {
                View view = super.getLoadEndView(parent);
                view.setTag("End");
                TextView tvLoading = view.findViewById(R.id.failure);
                if (tvLoading != null) {
                    tvLoading.setText(mContext.getString(R.string.community_load_more_view_load_end_txt));
                }
                return view;
            }

            @Override
            protected boolean isLoadEndGone() {
                // Returning true reports the end-of-list view as gone, so once loadMoreEnd is
                // called the list simply stops, with no footer.
                return true;
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        rvMyComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMyComment.setAdapter(mAdapter);

        // The header is registered twice: once as a UI handler, so it receives pull and refresh
        // progress, and once as the visible header view.
        final RefreshHeadView header = new RefreshHeadView(mContext);
        swipeRefresh.addPtrUIHandler(header);
        swipeRefresh.setHeaderView(header);
        swipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts from page 1 and resets mPage first, so the success
                // path sets it back to 1 rather than continuing the old count.
                if (mPresenter != null) {
                    mPage = 0;
                    mPresenter.getMyCommentList(1);
                }
            }
        });
        // A zero minimum time lets refreshComplete close the header as soon as data arrives.
        // Disabling on horizontal moves keeps sideways drags from starting a refresh.
        swipeRefresh.setLoadingMinTime(0);
        swipeRefresh.disableWhenHorizontalMove(true);

        // Initial load. mPage stays 0 until this page succeeds and showMyCommentList raises it to
        // 1.
        if (mPresenter != null)
            mPresenter.getMyCommentList(1);
    }

    @Override
    public void showCarCycleEmptyList() {
        // Like every contract override down to showMessage, this only calls the interface's
        // default body. This screen is driven by showLoading and the showMyComment* callbacks.
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showCarCycleEmptyList();
    }

    @Override
    public void showCarCycleList(List<SocialCarFriendCycleViewData> carFriendCycleViewData, boolean isRefresh, boolean hasMoreData) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showCarCycleList(carFriendCycleViewData, isRefresh, hasMoreData);
    }

    @Override
    public void showCarCycleError(Throwable e, boolean isRefresh) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showCarCycleError(e, isRefresh);
    }

    @Override
    public void onCarCycleDetailLoading(SocialCarFriendCycleViewData data) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onCarCycleDetailLoading(data);
    }

    @Override
    public void getCarCycleDetailSuccess(SocialCarFriendCycleViewData data) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.getCarCycleDetailSuccess(data);
    }

    @Override
    public void getCarFriendCycleDetailFailed(SocialCarFriendCycleViewData data, Throwable throwable) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.getCarFriendCycleDetailFailed(data, throwable);
    }

    @Override
    public void onJoinCarCycleStatus(String businessId, boolean userChoose, Object tag) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onJoinCarCycleStatus(businessId, userChoose, tag);
    }

    @Override
    public void onJoiningCarCycle(String businessId, boolean userChoose, Object tag) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onJoiningCarCycle(businessId, userChoose, tag);
    }

    @Override
    public void onJoinCarCycleFailed(String businessId, boolean userChoose, Object tag) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onJoinCarCycleFailed(businessId, userChoose, tag);
    }

    @Override
    public void onReceiveCarCycleChanged(String circleId, boolean join) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onReceiveCarCycleChanged(circleId, join);
    }

    @Override
    public void onRecommendCarCycleListLoading(SocialCarFriendRecommendViewData recommendCircleList) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onRecommendCarCycleListLoading(recommendCircleList);
    }

    @Override
    public void onRecommendCarCycleListFailed() {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onRecommendCarCycleListFailed();
    }

    @Override
    public void showRecommendCarCycleListSuccess(SocialCarFriendRecommendViewData recommendCircleList) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showRecommendCarCycleListSuccess(recommendCircleList);
    }

    @Override
    public void onReceivePublishChanged() {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onReceivePublishChanged();
    }

    @Override
    public void onSocialContentPublishing() {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onSocialContentPublishing();
    }

    @Override
    public void onSocialContentPublishSuccess(SocialPublishContentViewData socialPublishContentViewData) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onSocialContentPublishSuccess(socialPublishContentViewData);
    }

    @Override
    public void onSocialContentPublishFailed() {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onSocialContentPublishFailed();
    }

    @Override
    public void modifyNameSuccess(String name) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.modifyNameSuccess(name);
    }

    @Override
    public void modifySynopsisSuccess(String synopsis) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.modifySynopsisSuccess(synopsis);
    }

    @Override
    public void modifyLocationSuccess(ServerCityInfoEntity serverCityInfoEntity) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.modifyLocationSuccess(serverCityInfoEntity);
    }

    @Override
    public void modifyCircleAudiSuccess(boolean mAuditStatus) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.modifyCircleAudiSuccess(mAuditStatus);
    }

    @Override
    public void modifyCircleLogoOrBackgroundImageSuccess(String imagePath, boolean isLogo) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.modifyCircleLogoOrBackgroundImageSuccess(imagePath, isLogo);
    }

    @Override
    public void onError(String errorMsg) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.onError(errorMsg);
    }

    @Override
    public void showMessage(String message) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showMessage(message);
    }

    /**
     * binding stays null until setUpView, so the guard covers a call that arrives before the views
     * are bound, for example one made from the presenter after onSubscribe.
     */
    @Override
    public void showLoading() {
        // state 0: loading
        if (binding != null)
            binding.darkLoadingLayout.setState(0);
    }

    @Override
    public void hideLoading() {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.hideLoading();
    }

    @Override
    public void showLoading(CharSequence title) {
        SocialCarFriendCycleContract.SocialCarFriendCycleView.super.showLoading(title);
    }

    /**
     * Called for every non-empty page, for both refresh and load-more. mPage is raised before the
     * data is applied, so a load-more that fires during setList or addData already asks for the
     * following page.
     */
    @Override
    public void showMyCommentList(List<CommentItemEntity> dataList, boolean isRefresh, boolean noMoreData) {
        mPage++;

        // Closes any pull-to-refresh header and hides the full-screen loading layout, whichever
        // path started the request.
        binding.swipeRefresh.refreshComplete();
        // state 1: loading layout hidden
        binding.darkLoadingLayout.setState(1);

        // A refresh replaces all rows and replays the list's layout animation. A later page is
        // appended after the existing rows.
        if (isRefresh) {
            mAdapter.setList(dataList);
            binding.rvMyComment.scheduleLayoutAnimation();
        } else {
            mAdapter.addData(dataList);
        }
        // noMoreData stops further load-more requests. Otherwise the module is re-armed for the
        // next scroll to the bottom.
        if (noMoreData) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else
            mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * mPage is left as it is here, and setList(null) clears any rows still shown from an earlier
     * load.
     */
    @Override
    public void showMyCommentEmptyList() {
        // state 4: empty
        binding.darkLoadingLayout.setState(4);
        mAdapter.setList(null);
        binding.swipeRefresh.refreshComplete();
    }

    /**
     * loadMoreFail is called on every error, but the full-screen error state is shown only for a
     * refresh. A failed later page therefore keeps the loaded rows visible and lets the user retry
     * from the footer.
     */
    @Override
    public void showMyCommentError(Throwable e, boolean isRefresh) {
        binding.swipeRefresh.refreshComplete();
        mAdapter.getLoadMoreModule().loadMoreFail();
        // state 2: network error
        if (isRefresh)
            binding.darkLoadingLayout.setState(2);
    }

    /**
     * The full-screen loading state is shown only when the list is empty, so a retry with rows on
     * screen does not cover them.
     */
    private void retry(int page) {
        if (mPresenter != null) {
            mPresenter.getMyCommentList(page);
        }
        if (mAdapter.getData().size() == 0) {
            binding.darkLoadingLayout.setState(0);
        }
    }

    /**
     * Supplies the layout that the base class sets as content. setUpView looks up
     * my_comment_container inside it.
     */
    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_my_comment;
    }

    @Override
    protected void onDestroy() {
        // Both helpers are released and nulled before super.onDestroy. The null checks elsewhere
        // then skip any work that comes after teardown.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The tracing agent's begin call runs before super and its end call after, so the measured
        // span covers the base class's onCreate, including its setup steps. onRestart, onResume
        // and onStart bracket super the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        // The agent is told of the stop before super.onStop runs, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
