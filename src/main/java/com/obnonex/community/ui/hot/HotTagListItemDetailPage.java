package com.obnonex.community.ui.hot;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.common.widget.RefreshHeadView;
import com.obnonex.community.R;
import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.databinding.CommunityLayoutDarkLoadingBinding;
import com.obnonex.community.di.component.DaggerSocialCommonComponent;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.ui.hot.delegate.HotTagItemDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 热门标签列表页中的一个内容列表：下拉刷新，滑到底加载下一页
 */
public class HotTagListItemDetailPage extends BaseMVPFragment implements HotTagContract.IHotTagItemDetailView {

    @Inject
    HotTagContract.IHotTagItemDetailPresenter mPresenter;

    private CommunityLayoutDarkLoadingBinding mLoadingBinding;
    private PtrFrameLayout mRefreshLayout;
    private RecyclerMultiItemTypeAdapter<ITagItemData> mAdapter;
    // 已加载的页码
    private int mPage;

    public static HotTagListItemDetailPage newInstance(String pageLabelId, String itemLabelId, boolean isLevelOne) {
        Bundle bundle = new Bundle();
        bundle.putString("pageLabelId", pageLabelId);
        bundle.putString("itemLabelId", itemLabelId);
        bundle.putBoolean("isLevelOne", isLevelOne);
        HotTagListItemDetailPage page = new HotTagListItemDetailPage();
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected void injectComponent() {
        DaggerSocialCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .socialCommonModule(new SocialCommonModule(new SocialDataManager(mDataManager)))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
            mPresenter.setPageDetailLabelId(getArguments().getString("pageLabelId"));
            mPresenter.setItemDetailLabelId(getArguments().getString("itemLabelId"));
            mPresenter.setLevelType(getArguments().getBoolean("isLevelOne"));
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_hot_tag_item_detail;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        View root = getView();
        mLoadingBinding = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
        mLoadingBinding.setState(0);
        RxUtils.clicks(mLoadingBinding.tvRetry, 500, o -> {
            mLoadingBinding.setState(0);
            mPresenter.loadList(1);
        });

        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        mAdapter.setDefaultViewTypeLayout(new HotTagItemDelegate());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.loadList(mPage + 1));
        RecyclerView recyclerView = root.findViewById(R.id.rv_tag_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout = root.findViewById(R.id.swipe_refresh);
        RefreshHeadView refreshHeaderView = new RefreshHeadView(mContext);
        mRefreshLayout.addPtrUIHandler(refreshHeaderView);
        mRefreshLayout.setHeaderView(refreshHeaderView);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadList(1);
            }
        });
        mRefreshLayout.setLoadingMinTime(0);
        mRefreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        if (mPresenter != null) {
            mPresenter.loadList(1);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showContent() {
        mLoadingBinding.setState(1);
    }

    @Override
    public int getDataSize() {
        return mAdapter.getData().size();
    }

    @Override
    public void showRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showErrorStatus() {
        mLoadingBinding.setState(2);
    }

    @Override
    public void showEmptyStatus() {
        mAdapter.setList(null);
        mLoadingBinding.setState(3);
    }

    @Override
    public void closeRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void refreshNewData(List<ITagItemData> items) {
        mPage = 1;
        mAdapter.setList(items);
    }

    @Override
    public void addData(List<ITagItemData> items) {
        mPage++;
        mAdapter.addData(items);
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadMoreFailed() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }
}
