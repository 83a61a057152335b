package com.obnonex.community.presenter;

import com.obnonex.community.contract.SocialTopicContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Status;
import com.welreria.mgbase.util.RxUtils;

/**
 * 热门话题列表，每页 20 条
 */
public class SocialTopicPresenterImpl implements SocialTopicContract.SocialTopicPresenter {

    private final SocialDataManager mDataManager;
    private SocialTopicContract.SocialTopicView mView;

    public SocialTopicPresenterImpl(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onSubscribe(SocialTopicContract.SocialTopicView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void queryTopicList(int page) {
        if (mView == null) {
            return;
        }
        mDataManager.queryTopicList(page)
                .compose(RxUtils.applyLifeCycle(mView))
                .subscribe(resource -> {
                    if (mView == null || resource.status == Status.LOADING) {
                        return;
                    }
                    if (resource.status == Status.ERROR) {
                        mView.showTopicListError(resource.error, page == 1);
                    } else if (resource.data == null || resource.data.isEmpty()) {
                        if (page == 1) {
                            mView.showTopicEmptyList();
                        } else {
                            mView.showTopicList(new java.util.ArrayList<>(), false, true);
                        }
                    } else {
                        mView.showTopicList(resource.data, page == 1, resource.data.size() < 20);
                    }
                }, e -> {
                    if (mView != null) {
                        mView.showTopicListError(e, page == 1);
                    }
                });
    }
}
