package com.obnonex.community.presenter;

import android.text.TextUtils;

import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.manager.SocialDataManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * 热门标签列表页中的一页内容：按子标签（没有时按页面的标签）分页查，每页 10 条
 */
public class HotTagItemDetailPresenterImpl implements HotTagContract.IHotTagItemDetailPresenter {

    private static final int PAGE_SIZE = 10;

    private final SocialDataManager mDataManager;
    private HotTagContract.IHotTagItemDetailView mView;
    private String mPageLabelId;
    private String mItemLabelId;

    public HotTagItemDetailPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(HotTagContract.IHotTagItemDetailView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void setPageDetailLabelId(String pageLabelId) {
        mPageLabelId = pageLabelId;
    }

    @Override
    public void setItemDetailLabelId(String itemDetailLabelId) {
        mItemLabelId = itemDetailLabelId;
    }

    @Override
    public void setLevelType(boolean type) {
        // 一级、二级标签的内容都只按标签 id 查
    }

    @Override
    public void loadList(int page) {
        if (mView == null) {
            return;
        }
        mDataManager.queryTagItemList(TextUtils.isEmpty(mItemLabelId) ? mPageLabelId : mItemLabelId, page, PAGE_SIZE)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(items -> {
                    if (mView == null) {
                        return;
                    }
                    if (page == 1) {
                        mView.closeRefresh();
                        if (items.isEmpty()) {
                            mView.showEmptyStatus();
                            return;
                        }
                        mView.showContent();
                        mView.refreshNewData(items);
                    } else {
                        mView.addData(items);
                    }
                    if (items.size() < PAGE_SIZE) {
                        mView.loadMoreEnd();
                    } else {
                        mView.loadMoreComplete();
                    }
                }, e -> {
                    if (mView == null) {
                        return;
                    }
                    if (page == 1) {
                        mView.closeRefresh();
                        // 已有内容时保留，只在没有内容时显示失败
                        if (mView.getDataSize() == 0) {
                            mView.showErrorStatus();
                        }
                    } else {
                        mView.loadMoreFailed();
                    }
                });
    }
}
