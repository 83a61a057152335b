/*
 * Runs the service shop branch search screen: typing is throttled and sent to the presenter as a
 * type 0 search, while the search button, the keyboard search key and history tags send a paged
 * type 1 search. The presenter answers through loadBranchInfoList, showBranchInfoListEmpty and
 * showBranchInfoListError. These switch the screen between three views: the history tags, a result
 * fragment for type 0, and a swipe-refresh list for type 1. The isHistorySearch flag links a
 * history tag click to the text-change subscription, and the presenter's page info drives paging.
 * onDestroy disposes the subscription before destroying the presenter.
 */
package com.obnonex.serviceshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.orhanobut.logger.Logger;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.constant.BundleConstants;
import com.obnonex.common.constant.Constants;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.route.ZalyRoute;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.R2;
import com.obnonex.serviceshop.adapter.BranchInfoListAdapter;
import com.obnonex.serviceshop.adapter.HistoryTagAdapter;
import com.obnonex.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.fragment.ServiceShopSearchResultFragment;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.RxUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path; the class serves both as the contract's view and as the
 * input's editor action listener.
 */
@Route(path = "/mgServiceShop/serviceShopSearchPage")
public class ServiceShopSearchActivity extends BaseMVPActivity implements ServiceShopSearchContract.View,TextView.OnEditorActionListener {
    private static final String TAG = "ServiceShopSearchActivity";
    /**
     * Rebuilt each time initSearchHistory runs, so it always holds the latest list from the
     * presenter.
     */
    HistoryTagAdapter               mHistoryTagAdapter;
    /**
     * Backs the paged type 1 results; it starts with null data and is filled by setList or
     * addData.
     */
    BranchInfoListAdapter           mSearchResultAdapter;
    @BindView(R2.id.edit_text_delete)
    ImageView                       mEditTextDelete;
    @BindView(R2.id.search_btn)
    TextView                        mSearchBtn;
    @BindView(R2.id.search_history_tag)
    TagFlowLayout                   mSearchHistoryTag;
    @BindView(R2.id.history_layout)
    LinearLayout                    mHistoryLayout;
    @BindView(R2.id.search_result_rv)
    RecyclerView                    mSearchResultRecyclerView;

    /**
     * Filled by injectComponent and used from setUpView onward, starting with fetchSearchHistory,
     * so injection must already have run.
     */
    @Inject
    ServiceShopSearchContract.Presenter mPresenter;
    /**
     * Added hidden in setUpView and shown only when a type 0 search returns rows.
     */
    private ServiceShopSearchResultFragment mResultFragment;
    /**
     * Kept so onDestroy can stop the throttled text stream.
     */
    private Disposable mTextChangesDisposable;
    @BindView(R2.id.swipe_refresh_layout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.search_input)
    EditText mSearchInput;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_service_shop_search;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.swipe_refresh_layout;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    /**
     * Set by a history tag click and cleared by the next throttled text emission, so that emission
     * skips doSearch.
     */
    boolean isHistorySearch = false;

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        // The status bar is made transparent, so the root is padded by its height to keep content
        // below it.
        View clRoot = findViewById(R.id.cl_root);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        clRoot.setPadding(0,statusBarHeight,0,0);
        mSearchInput.setFilters(new InputFilter[]{mFilter});
        mSearchInput.setOnEditorActionListener(this);
        // Runs on every layout pass of the input and only logs its height.
        mSearchInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int displayHeight = mSearchInput.getHeight();
                Logger.t(TAG).e("displayHeight:" + displayHeight);
            }
        });
        initSearchHistory();
        mSearchResultAdapter = new BranchInfoListAdapter(this,null);
        // The emitted Integer is the row position. A bean whose isWithdrawal is 1 opens the
        // appointment route with the bean as a Serializable extra; any other value shows a toast
        // instead.
        RxUtils.itemClicks(mSearchResultAdapter, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Throwable {
                SearchBranchInfoListResponseBean.BranchInfosBean bean = mSearchResultAdapter.getData().get(integer);
                if (bean != null){
                    if (bean.getIsWithdrawal() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BundleConstants.KEY_BRANCH_INFO_KEY, bean);
                        ZalyRoute.getInstance().parseUrlPath(ZalyRoute.URL_PATH_SERVICE_SHOP_APPOINT, bundle);
                    }else {
                        MGToast.showShortToast(ServiceShopSearchActivity.this,R.string.serviceshop_had_undraw);
                    }
                }
            }
        });
        // The child id must be registered for setOnItemChildClickListener to receive clicks on
        // that view.
        mSearchResultAdapter.addChildClickViewIds(R.id.location_layout);
        mSearchResultAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.location_layout) {
                    SearchBranchInfoListResponseBean.BranchInfosBean bean = mSearchResultAdapter.getData().get(i);
                    // Passes the row's bean as a Parcelable to the navigate route; only onArrival
                    // does anything.
                    ARouter.getInstance()
                            .build(ZalyRoute.URL_PATH_SERVICE_SHOP_NAVIGATE)
                            .withParcelable(BundleConstants.KEY_BRANCH_INFO_KEY, bean)
                            .navigation(ServiceShopSearchActivity.this, new NavCallback() {
                                @Override
                                public void onFound(Postcard postcard) {
                                    // do nothing
                                }

                                @Override
                                public void onLost(Postcard postcard) {
                                    // do nothing
                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                    // Replaces the default transition with the bottom-in and
                                    // top-out animations once the target page has opened.
                                    overridePendingTransition(R.anim.common_bottom_in,
                                            R.anim.common_top_out);
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                    // do nothing
                                }
                            });
                }
            }
        });
        mSearchResultRecyclerView.setAdapter(mSearchResultAdapter);
        // Asks for the page after the presenter's current one, using the current input as a type 1
        // search; for example, page 2 loaded leads to a request for page 3.
        mgSwipeRefreshLayout.setOnLoadMoreListener(() ->
                mPresenter.searchBranchInfoList(mPresenter.getPageInfo().getPageNum() + 1,mSearchInput.getText().toString(),1));
        // Pull-to-refresh restarts the same type 1 search at page 1.
        mgSwipeRefreshLayout.setOnRefreshListener(() ->
                mPresenter.searchBranchInfoList(1,mSearchInput.getText().toString(),1));

        mResultFragment = ServiceShopSearchResultFragment.newInstance();
        // Adding and hiding in one transaction makes the fragment exist from the start, so later
        // show and hide calls work on it.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mResultFragment).hide(mResultFragment).commit();
        // Stays disabled until the first type 1 result enables it in loadBranchInfoList.
        mgSwipeRefreshLayout.setEnabled(false);
        // throttleLast emits only the latest text at the end of each 800 ms window, so fast typing
        // yields at most one search per window.
        mTextChangesDisposable = RxTextView.textChanges(mSearchInput)
                .throttleLast(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // a history tag click fills the input itself, so skip the automatic search once
                    if (isHistorySearch) {
                        // Only one emission is skipped; later typing searches normally again.
                        isHistorySearch = false;
                    } else {
                        doSearch(charSequence.toString());
                    }
                });
    }

    /**
     * Shows the history layout only when the presenter returns a non-null, non-empty list; the
     * adapter is built from that list in both cases.
     */
    private void initSearchHistory() {
        List<String> historyList = mPresenter.fetchSearchHistory();
        if (null == historyList || historyList.isEmpty()){
            mHistoryLayout.setVisibility(View.GONE);
        }else {
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
        mHistoryTagAdapter = new HistoryTagAdapter(this, historyList);
        mSearchHistoryTag.setAdapter(mHistoryTagAdapter);
        mSearchHistoryTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The flag is set before setText so the emission that setText causes does not add
                // a type 0 search on top of this type 1 one.
                isHistorySearch = true;
                mPresenter.searchBranchInfoList(1,mHistoryTagAdapter.getItem(position),1);
                mSearchInput.setText(mHistoryTagAdapter.getItem(position));
                // Puts the cursor after the filled-in term.
                mSearchInput.setSelection(mHistoryTagAdapter.getItem(position).length());
                return false;
            }
        });
    }

    private InputFilter mFilter = new InputFilter() {// 输入内容不含允许的字符时整段丢弃
        Pattern pattern = Pattern.compile(Constants.Reg.MATCH_EN_CN_NUM);
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // find() succeeds if any part of the inserted text matches, so an insert mixing
            // allowed and other characters is kept whole.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()){
                // Returning null keeps the inserted text unchanged.
                return null;
            }else{
                return "";// 空字符会将您输入的特殊字符过滤掉
            }
        }
    };


    @OnClick({R2.id.search_btn,R2.id.edit_text_delete})
    public void onViewClick(View view){
        if (R.id.search_btn == view.getId()){
            String searchKey = mSearchInput.getText().toString();
            // An empty key sends no request and shows a prompt instead.
            if (!TextUtils.isEmpty(searchKey)) {
                mPresenter.searchBranchInfoList(1, searchKey,1);
            }else {
                MGToast.showShortToast(this,R.string.serviceshop_input_search_key);
            }
        }else if (R.id.edit_text_delete == view.getId()){
            // Clearing the text reaches the throttled subscription, which calls doSearch with an
            // empty key and brings back the history.
            mSearchInput.setText("");
        }
    }

    @Override
    protected void injectComponent() {
        // The module receives this activity as the view and a ServiceShopDataManager that wraps
        // the base data manager; inject then sets mPresenter.
        DaggerServiceShopMainComponent.builder().activityComponent(getActivityComponent())
                .serviceShopMainModule(new ServiceShopMainModule(this, new ServiceShopDataManager(mDataManager)))
                .build().inject(this);
    }



    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    // type 0: results while typing, shown in the result fragment; type 1: paged list of a submitted search
    @Override
    public void loadBranchInfoList(String keyword,List<SearchBranchInfoListResponseBean.BranchInfosBean> branchInfos, int type) {
        // A response that arrives after the input was cleared is dropped, so it cannot cover the
        // history view that the empty input restored.
        if(TextUtils.isEmpty(mSearchInput.getText().toString())){
            return;
        }
        if (type == 0) {
            if (mHistoryLayout.getVisibility() == View.VISIBLE) {
                mHistoryLayout.setVisibility(View.GONE);
            }
            // An empty type 0 result hides the fragment and makes the swipe layout visible before
            // showEmpty, so the empty message replaces the fragment.
            if (null == branchInfos || branchInfos.isEmpty()) {
                if (mResultFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(mResultFragment).commit();
                }
                if(mgSwipeRefreshLayout.getVisibility() != View.VISIBLE){
                    mgSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                showEmpty(getString(R.string.serviceshop_search_empty));
            } else {
                // A non-empty type 0 result hides the paged list and gives the keyword and rows to
                // the fragment.
                showContent();
                if (mgSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                    mgSwipeRefreshLayout.setVisibility(View.GONE);
                }
                if (!mResultFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().show(mResultFragment).commit();
                }
                mResultFragment.loadData(keyword,branchInfos);
            }
        } else if (type == 1) {
            // A type 1 result always moves to the paged list and hides both the history and the
            // fragment.
            if(mgSwipeRefreshLayout.getVisibility() != View.VISIBLE){
                mgSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            if (mHistoryLayout.getVisibility() == View.VISIBLE) {
                mHistoryLayout.setVisibility(View.GONE);
            }
            if (mResultFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(mResultFragment).commit();
            }
            showContent();
            // The presenter's page info decides from this batch whether more pages can follow; the
            // result is read back in the branch for later pages.
            mPresenter.getPageInfo().setCanLoadMore(branchInfos);
            mgSwipeRefreshLayout.setEnabled(true);
            // Page 1 replaces the list and ends any refresh. Later pages update the load-more
            // footer from isCanLoadMore, and only the branch where more pages can load calls
            // addData.
            if (1 == mPresenter.getPageInfo().getPageNum()) {
                if (mgSwipeRefreshLayout.isRefreshing()) {
                    mgSwipeRefreshLayout.setRefreshing(false);
                }
                if (null == branchInfos || branchInfos.isEmpty()) {
                    // An empty first page goes to the shared empty handling.
                    showBranchInfoListEmpty(type);
                } else {
                    mSearchResultAdapter.setList(branchInfos);
                }
            } else {
                if (mgSwipeRefreshLayout != null) {
                    if (!mPresenter.getPageInfo().isCanLoadMore()) {
                        mgSwipeRefreshLayout.loadMoreEnd();
                    } else {
                        mgSwipeRefreshLayout.loadMoreComplete();
                        mSearchResultAdapter.addData(branchInfos);
                    }
                }
            }

        }
    }

    @Override
    public void showBranchInfoListEmpty(int type) {
        if(TextUtils.isEmpty(mSearchInput.getText().toString())){
            return;
        }
        // Turns off load-more so an empty result cannot trigger further paging.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showEmpty(getString(R.string.serviceshop_search_empty));

    }

    @Override
    public void showBranchInfoListError(int type) {
        // Uses the same empty-input guard as loadBranchInfoList, so a failure after the input was
        // cleared keeps the history view.
        if(TextUtils.isEmpty(mSearchInput.getText().toString())){
            return;
        }
        // Only type 1 uses paging, so only a type 1 failure turns off load-more.
        if (type == 1) {
            mgSwipeRefreshLayout.setLoadMoreEnable(false);
        }
        if (mResultFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(mResultFragment).commit();
        }
        showRetry();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // A retry always reruns doSearch, which sends a type 0 search even if the failed request
        // was type 1.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(mSearchInput.getText().toString());
            }
        };
    }

    /**
     * An empty key restores the idle state: the content view shows, the paged list and fragment
     * are hidden, and history is re-read from the presenter. Any other key sends a type 0 search
     * for page 1.
     */
    final void doSearch(String searchKey){
        if(TextUtils.isEmpty(searchKey)){
            showContent();
            if (mgSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                mgSwipeRefreshLayout.setVisibility(View.GONE);
            }
            initSearchHistory();
            if (mResultFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(mResultFragment).commit();
            }
        }else {
            mPresenter.searchBranchInfoList(1, searchKey, 0);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        // Unlike the search button, this sends the text without an empty check. Returning false
        // leaves the action unconsumed.
        if(actionID == EditorInfo.IME_ACTION_SEARCH){
            mPresenter.searchBranchInfoList(1, mSearchInput.getText().toString(), 1);
        }
        return false;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    protected void onDestroy() {
        // Disposed before presenter.destroy so no throttled emission can call the presenter after
        // it is destroyed.
        if (mTextChangesDisposable != null) {
            mTextChangesDisposable.dispose();
        }
        mPresenter.destroy();
        super.onDestroy();
    }

}
