package com.obnonex.community.presenter;

import android.text.TextUtils;

import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.manager.SocialDataManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * 热门标签过渡页：查标签信息后打开标签列表页，失败则提示并关闭
 */
public class HotTagLoadingPresenterImpl implements HotTagContract.IHotTagLoadingPresenter {

    private final SocialDataManager mDataManager;
    private HotTagContract.IHotTagLoadingView mView;
    private String mLabelId;

    public HotTagLoadingPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(HotTagContract.IHotTagLoadingView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void setLabelId(String levelTwoId) {
        mLabelId = levelTwoId;
    }

    @Override
    public void loadTagInfo() {
        if (mView == null) {
            return;
        }
        if (TextUtils.isEmpty(mLabelId)) {
            mView.close();
            return;
        }
        mDataManager.getTagInfo(mLabelId)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(tag -> {
                    if (mView == null) {
                        return;
                    }
                    // 没有上级标签的是一级标签
                    boolean isLevelOne = tag.getIndexId() == 0;
                    mView.gotoTagListPage(isLevelOne, String.valueOf((long) (isLevelOne ? tag.getLabelId() : tag.getIndexId())));
                }, e -> {
                    if (mView != null) {
                        mView.showMsg(e.getMessage());
                        mView.close();
                    }
                });
    }
}
