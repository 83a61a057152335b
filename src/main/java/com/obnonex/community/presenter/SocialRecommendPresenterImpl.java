package com.obnonex.community.presenter;

import com.obnonex.community.contract.SocialRecommendContract;

/**
 * 推荐 tab（只显示加载状态）
 */
public class SocialRecommendPresenterImpl implements SocialRecommendContract.SocialRecommendPresenter {

    private SocialRecommendContract.SocialRecommendView mView;

    @Override
    public void onSubscribe(SocialRecommendContract.SocialRecommendView view) {
        mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
