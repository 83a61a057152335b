/*
 * Shows a paged, pull-to-refresh list of hot topics and hands the tapped topic back to the calling
 * screen as an activity result. setUpView sets up the adapter, load-more footer and refresh
 * header, then asks the injected presenter for page 1. Later refresh, retry-button and load-more
 * requests all go through retry. The presenter answers through showTopicList, showTopicEmptyList
 * and showTopicListError, which close the refresh header, update the load-more footer and switch
 * the loading layout's state. mPage counts the pages received, so it is set back to 0 before every
 * page-1 request and goes up by one on each success.
 */
package com.obnonex.community.ui.social;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.tracker.GIOPageTrackEntity;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.community.R;
import com.obnonex.community.contract.SocialTopicContract;
import com.obnonex.community.databinding.CommunityActivityHotTopicListBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;
import com.obnonex.community.ui.social.delegate.SocialHotTopicDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RxUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 热门话题列表
 */
@Route(path = "/mgCommunityCarCircle/hotTopicListPage")
public class SocialHotTopicListActivity extends BaseMVPActivity implements SocialTopicContract.SocialTopicView {

    /**
     * Presenter用于加载热门话题列表数据
     */
    @Inject
    SocialTopicContract.SocialTopicPresenter mPresenter;

    private ImmersionBar mImmersionBar;
    private CommunityActivityHotTopicListBinding binding;

    // 下拉刷新布局
    private PtrFrameLayout refreshLayout;
    // 话题分页数据列表
    RecyclerView rvTopicList;
    // 话题列表适配器
    private RecyclerMultiItemTypeAdapter<SocialTopicViewData> mAdapter;

    // 已加载的页码
    int mPage = 0;

    //-------------------Override Methods

    @Override
    protected void injectComponent() {
        // Builds the Dagger graph that fills mPresenter. This has to finish before onSubscribe,
        // which passes this activity to the presenter as its view.
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);

        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_activity_hot_topic_list;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Binds to the container that is already inflated from setLayoutResourceID's layout
        // instead of inflating a new one, so the layout must contain hotTopicContainer.
        binding = CommunityActivityHotTopicListBinding.bind(findViewById(R.id.hotTopicContainer));
        binding.executePendingBindings();

        RxUtils.clicks(binding.ivBack, 1000, o -> finish());

        // 0: 加载中
        binding.darkLoadingLayout.setState(0);

        // The retry button sets mPage to 0 before requesting page 1, so the first successful
        // response leaves mPage at 1.
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 500, o -> {
            mPage = 0;
            retry(1);
        });

        // 获取数据视图List控件、刷新视图控件
        rvTopicList = binding.rvTopicList;
        refreshLayout = binding.swipeRefresh;

        // 设置适配器
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        // The adapter starts with no data and has one item delegate; the default layout is used
        // for view types the delegate does not handle.
        mAdapter.addItemType(new SocialHotTopicDelegate());
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);

        // 添加点击Item相应事件，选中的话题回传给上一页面
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The caller reads the chosen topic from the "DATA" extra under result code 19999, and
            // this screen closes right away.
            SocialTopicViewData topicMultiViewData = (SocialTopicViewData) adapter.getData().get(position);
            if (topicMultiViewData != null) {
                Intent intent = new Intent();
                intent.putExtra("DATA", topicMultiViewData);
                setResult(19999, intent);
                finish();
            }
        });

        // 适配器加载更多视图
        mAdapter.getLoadMoreModule().setLoadMoreView(new BaseLoadMoreView() {
            @Override
            public View getRootView(ViewGroup parent) {
                // Each footer state view is looked up by id in the library's stock load-more
                // layout, so the ids must match that layout.
                return LayoutInflater.from(parent.getContext())
                        .inflate(com.chad.library.R.layout.brvah_quick_view_load_more, parent, false);
            }

            @Override
            public View getLoadingView(BaseViewHolder holder) {
                return holder.getView(com.chad.library.R.id.load_more_loading_view);
            }

            @Override
            public View getLoadComplete(BaseViewHolder holder) {
                return holder.getView(com.chad.library.R.id.load_more_load_complete_view);
            }

            @Override
            public View getLoadEndView(BaseViewHolder holder) {
                return holder.getView(com.chad.library.R.id.load_more_load_end_view);
            }

            @Override
            public View getLoadFailView(BaseViewHolder holder) {
                return holder.getView(com.chad.library.R.id.load_more_load_fail_view);
            }
        });

        // 视图列表设置数据
        rvTopicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The load-more listener asks for mPage + 1. For example, after two successful pages mPage
        // is 2, so page 3 is requested.
        rvTopicList.setAdapter(mAdapter);

        // 加载更多栏目---添加监听回调
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                retry(mPage + 1));

        // 刷新回调栏监听事件
        RefreshHeadView refreshHeaderView = new RefreshHeadView(mContext);
        // The header is registered both as a UI handler, so it receives pull progress, and as the
        // visible header view.
        refreshLayout.addPtrUIHandler(refreshHeaderView);
        refreshLayout.setHeaderView(refreshHeaderView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top. Otherwise the
                // gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvTopicList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same reset as the retry button: page 1 replaces the list, and mPage ends at 1.
                mPage = 0;
                retry(1);
            }
        });
        // With no minimum display time, the header closes as soon as refreshComplete is called.
        // Horizontal drags do not start a pull.
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.disableWhenHorizontalMove(true);

        // The first request goes straight to the presenter because the loading state was already
        // set to 0 above.
        if (mPresenter != null) {
            // 请求第一页热门话题列表
            mPresenter.queryTopicList(1);
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        View view = findViewById(R.id.titleBar);
        // The immersion settings are applied only if the layout has a titleBar view.
        if (view != null && mImmersionBar != null) {
            mImmersionBar
                    .navigationBarColor(R.color.black)
                    .titleBar(view)
                    .statusBarDarkFont(true)
                    .addTag(TAG)
                    .init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page is reported to tracking on every resume, not only on first creation.
        GIOTrackUtils.onPage(this, new GIOPageTrackEntity() {
            @Override
            public String getPageName() {
                return "CommunityHotTopicListActivity";
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar helper and the presenter before the base class tears down the
        // activity.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        super.onDestroy();
    }

    //--------------------Private Logic Methods

    /**
     * 重新请求热门话题数据
     */
    private void retry(int page) {
        if (mPresenter != null) {
            mPresenter.queryTopicList(page);
        }

        // The loading overlay is shown only while the list is empty, so refreshing or paging a
        // list that already has items keeps those items visible.
        if (mAdapter.getData().size() == 0) {
            // 初始界面
            binding.darkLoadingLayout.setState(0);
        }
    }

    @Override
    public void showTopicEmptyList() {
        // 3: 无数据
        binding.darkLoadingLayout.setState(3);

        // 置空适配器数据
        mAdapter.setList(null);
        // Ends the refresh header so that a pull returning no data does not keep spinning.
        refreshLayout.refreshComplete();
    }

    @Override
    public void showTopicList(List<SocialTopicViewData> list, boolean refresh, boolean isLastPage) {
        // Every success adds one, whether it was a refresh or an appended page. A refresh starts
        // from 0, so it leaves mPage at 1.
        mPage++;

        refreshLayout.refreshComplete();
        // 1: 加载成功
        binding.darkLoadingLayout.setState(1);

        // A refresh replaces all items, while a later page is appended to the existing ones.
        if (refresh) {
            // 重置话题列表
            mAdapter.setList(list);
            // 使用动画并重新更新布局
            rvTopicList.scheduleLayoutAnimation();
        } else {
            // 添加当前页数据
            mAdapter.addData(list);
        }

        // loadMoreEnd shows the end view and stops further load-more calls. loadMoreComplete lets
        // the next scroll to the bottom request another page.
        if (isLastPage) {
            // 已加载完成所有话题
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showTopicListError(Throwable ex, boolean first) {
        // Closes both the refresh header and the load-more footer. Because mPage is unchanged, a
        // retry from the footer asks for the same page again.
        refreshLayout.refreshComplete();
        mAdapter.getLoadMoreModule().loadMoreFail();

        // 首次加载
        if (first) {
            // 2: 加载失败
            binding.darkLoadingLayout.setState(2);
        }
    }

    @Override
    public void showLoading() {
        // The null check covers a call that arrives before setUpView has created the binding.
        if (binding != null) {
            binding.darkLoadingLayout.setState(0);
        }
    }
}
