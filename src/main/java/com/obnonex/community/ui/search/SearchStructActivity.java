package com.obnonex.community.ui.search;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.obnonex.common.util.StatusBarUtils;
import com.obnonex.community.R;
import com.obnonex.community.base.BaseMVVMActivity;
import com.obnonex.community.databinding.CommunityActivitySearchStructBinding;
import com.obnonex.community.manager.data.deprecated.ISearchTabItem;
import com.obnonex.community.ui.search.delegate.SearchActiveItemDelegate;
import com.obnonex.community.ui.search.delegate.SearchInfoItemDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

/**
 * 社区搜索页（网页的搜索入口打开）：输入关键字搜索，结果为活动与资讯两种行
 */
@Route(path = "/community/SearchStructPage")
public class SearchStructActivity extends BaseMVVMActivity<CommunityActivitySearchStructBinding, SearchStructViewModel> {

    private RecyclerMultiItemTypeAdapter<ISearchTabItem> mAdapter;
    private SearchActiveItemDelegate mActiveItemDelegate;
    private SearchInfoItemDelegate mInfoItemDelegate;

    /** 最近一次搜索的关键字，重试时再用 */
    private String mKeyword;

    @Override
    protected void setUpView() {
        super.setUpView();
        StatusBarUtils.setImmersionBar(this, 0, false, true);
        CommunityActivitySearchStructBinding binding = getViewDataBinding();
        // 点击一行时先收起键盘，再由行本身跳转
        mActiveItemDelegate = new SearchActiveItemDelegate(null, v -> KeyboardUtils.hideSoftInput(this));
        mInfoItemDelegate = new SearchInfoItemDelegate(v -> KeyboardUtils.hideSoftInput(this));
        mAdapter = new RecyclerMultiItemTypeAdapter<>(null);
        mAdapter.addItemType(mActiveItemDelegate);
        mAdapter.addItemType(mInfoItemDelegate);
        mAdapter.setDefaultViewTypeLayout(R.layout.community_default_item_empty_view);
        binding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvSearchResult.setAdapter(mAdapter);
        binding.setState(1);
        binding.darkLoadingLayout.tvEmptyHint.setText(R.string.community_search_empty_hint);

        binding.etInputs.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String keyword = v.getText().toString().trim();
            // 空关键字不搜索，保留上次的结果
            if (TextUtils.isEmpty(keyword)) {
                return true;
            }
            KeyboardUtils.hideSoftInput(v);
            search(keyword);
            return true;
        });
        RxUtils.clicks(binding.ivBack, 1000L, view -> finish());
        RxUtils.clicks(binding.darkLoadingLayout.tvRetry, 1000L, view -> search(mKeyword));
    }

    private void search(String keyword) {
        mKeyword = keyword;
        getViewDataBinding().setState(0);
        getViewModel().search(keyword);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        getViewModel().getSearchResult().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(resource -> {
                    switch (resource.status) {
                        case SUCCESS:
                            // 高亮词要在绑定之前设置
                            mActiveItemDelegate.setStrHighLightWords(mKeyword);
                            mInfoItemDelegate.setStrHighLightWords(mKeyword);
                            mAdapter.setList(resource.data);
                            getViewDataBinding().setState(resource.data.isEmpty() ? 3 : 1);
                            break;
                        case ERROR:
                            getViewDataBinding().setState(2);
                            break;
                    }
                }, throwable -> {
                });
    }
}
