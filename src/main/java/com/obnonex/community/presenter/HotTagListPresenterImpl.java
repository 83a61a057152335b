package com.obnonex.community.presenter;

import android.text.TextUtils;

import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.data.deprecated.transformer.TagItemEntity;
import com.obnonex.community.manager.data.dto.response.ServerTagItemEntity;
import com.obnonex.community.manager.data.vo.TabLayoutModel;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签列表页：查标签信息（getLabelInfo），显示标题、说明、头图和子标签 tab；
 * 没有子标签时只有标签本身一页，不显示 tab
 */
public class HotTagListPresenterImpl implements HotTagContract.IHotTagListPresenter {

    private final SocialDataManager mDataManager;
    private HotTagContract.IHotTagListView mView;
    private String mTagId;
    private String mTitle;

    public HotTagListPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(HotTagContract.IHotTagListView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void setTagId(String labelId) {
        mTagId = labelId;
    }

    @Override
    public void setTagTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setTagType(boolean type) {
        // 二级标签由过渡页换成它的一级标签打开（HotTagLoadingPresenterImpl），两种页面显示相同
    }

    @Override
    public void loadTagDetailInfo() {
        if (mView == null) {
            return;
        }
        mView.setTitle(mTitle);
        if (TextUtils.isEmpty(mTagId)) {
            mView.showEmpty();
            return;
        }
        mDataManager.getTagInfo(mTagId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(tag -> {
                    if (mView == null) {
                        return;
                    }
                    TagItemEntity detail = new TagItemEntity(tag);
                    if (!TextUtils.isEmpty(detail.getTagDetailTitle())) {
                        mView.setTitle(detail.getTagDetailTitle());
                    }
                    mView.setSubTitle(detail.getTagDetailDesc());
                    mView.setHeaderBackGround(detail.getTagDetailImage());
                    // 标签信息里没有分享链接
                    mView.setShareIconVisible(false);
                    List<TabLayoutModel> tabs = new ArrayList<>();
                    if (tag.getChildLabelList() != null) {
                        for (ServerTagItemEntity child : tag.getChildLabelList()) {
                            TabLayoutModel tab = new TabLayoutModel();
                            tab.setTabId(String.valueOf(child.getLabelId()));
                            tab.setTabText(child.getLabelName());
                            tabs.add(tab);
                        }
                    }
                    if (tabs.isEmpty()) {
                        // 没有子标签：标签本身一页（tabId 为空，列表按页面的标签查）
                        TabLayoutModel tab = new TabLayoutModel();
                        tab.setTabText(detail.getTagDetailTitle());
                        tabs.add(tab);
                    }
                    tabs.get(0).setSelected(true);
                    mView.setTabHeaderVisible(tabs.size() > 1);
                    mView.setTabHeaderList(tabs);
                    mView.showContent();
                }, e -> {
                    if (mView != null) {
                        mView.showHotTagDetailError(e.getMessage());
                    }
                });
    }
}
