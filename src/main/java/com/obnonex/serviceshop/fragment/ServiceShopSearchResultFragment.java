/*
 * Shows a keyword's service-shop branch search results in a RecyclerView inside a swipe-refresh
 * layout. The host passes the keyword and first results to loadData. Refresh, load-more and retry
 * then ask the injected presenter for pages, using the stored keyword and one shared PageInfo. The
 * presenter answers through loadBranchInfoList, showBranchInfoListEmpty or
 * showBranchInfoListError. loadBranchInfoList uses the page number to decide whether to replace or
 * append.
 */
package com.obnonex.serviceshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.R2;
import com.obnonex.serviceshop.adapter.SearchResultAdapter;
import com.obnonex.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchResultContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 服务店铺-搜索结果fragment
 */
public class ServiceShopSearchResultFragment extends BaseMVPFragment implements ServiceShopSearchResultContract.View {

    // recyclerView
    @BindView(R2.id.rc_search_result)
    RecyclerView mSearchResultRecycler;

    //swipe刷新组件
    @BindView(R2.id.srl_service_shop)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;

    @Inject
    ServiceShopSearchResultContract.Presenter mPresenter;

    SearchResultAdapter  mSearchResultAdapter;

    String mKeyword;

    /**
     * One instance goes to every presenter request, so the paging position and the can-load-more
     * flag carry over between refresh, load-more and retry.
     */
    PageInfo mPageInfo = new PageInfo();

    public static ServiceShopSearchResultFragment newInstance() {

        return new ServiceShopSearchResultFragment();

    }

    @Override
    protected int setLayoutResourceID() {

        return R.layout.serviceshop_fragment_search_result;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        //事件处理
        mSearchResultAdapter = new SearchResultAdapter(mContext, R.layout.serviceshop_item_search_result, null);
        RxUtils.itemClicks(mSearchResultAdapter, branchInfosBean -> {
        });
        mSearchResultRecycler.setAdapter(mSearchResultAdapter);
        // Load-more passes mPageInfo as it is, while refresh and retry reset the page first.
        mgSwipeRefreshLayout.setOnLoadMoreListener(() -> mPresenter.searchBranchInfoList(mPageInfo, mKeyword));
        mgSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Paging restarts so that the reply is handled by the first-page branch of
            // loadBranchInfoList.
            mPageInfo.initPageNum();
            mPresenter.searchBranchInfoList(mPageInfo, mKeyword);
        });
    }

    @Override
    protected void injectComponent() {
        // The module gets this view and a ServiceShopDataManager that wraps mDataManager. inject
        // assigns mPresenter, which every listener calls.
        DaggerServiceShopMainComponent
                .builder()
                .activityComponent(getActivityComponent())
                .serviceShopMainModule(new ServiceShopMainModule(this, new ServiceShopDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    /**
     * Saves the keyword that later refresh, load-more and retry requests reuse. It needs the
     * adapter, so it must run after setUpView.
     */
    public void loadData(String keyword, List<SearchBranchInfoListResponseBean.BranchInfosBean> list) {
        this.mKeyword = keyword;
        mSearchResultAdapter.setNewData(list, keyword);
    }

    @Override
    public void loadBranchInfoList(String keyword, List<SearchBranchInfoListResponseBean.BranchInfosBean> list) {
        showContent();
        mPageInfo.setCanLoadMore(list);
        // Page one ends any running refresh and replaces the adapter contents, or shows the empty
        // state when the list is null or empty. Later pages append and settle the load-more
        // footer.
        if (1 == mPageInfo.getPageNum()) {
            if (mgSwipeRefreshLayout.isRefreshing()) {

                mgSwipeRefreshLayout.setRefreshing(false);

            }
            if (null == list || list.isEmpty()) {

                showBranchInfoListEmpty();


            } else {
                mgSwipeRefreshLayout.setLoadMoreEnable(true);
                mSearchResultAdapter.setList(list);
            }
        } else {

            if (mgSwipeRefreshLayout != null) {
                // If PageInfo reports no further pages, the last batch is appended and loadMoreEnd
                // closes paging. Otherwise loadMoreComplete leaves it open.
                if (!mPageInfo.isCanLoadMore()) {
                    if (list != null) {
                        mSearchResultAdapter.addData(list);
                    }
                    mgSwipeRefreshLayout.loadMoreEnd();
                } else {
                    mgSwipeRefreshLayout.loadMoreComplete();
                    mSearchResultAdapter.addData(list);
                }
            }
        }
    }

    @Override
    public void showBranchInfoListEmpty() {
        // Load-more is turned off so the empty state cannot trigger further paging. A later
        // non-empty first page turns it back on.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showEmpty(getString(R.string.serviceshop_search_empty));
    }

    @Override
    public void showBranchInfoListError() {
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showRetry();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            // 去重试时，状态一定是第一页
            mPageInfo.initPageNum();
            mPresenter.searchBranchInfoList(mPageInfo, mKeyword);
        };
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
