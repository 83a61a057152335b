package com.obnonex.community.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.community.contract.HotTagContract;
import com.obnonex.community.contract.SocialCarCycleCommentContract;
import com.obnonex.community.contract.SocialCarCyclePraiseContract;
import com.obnonex.community.contract.SocialCarFriendContract;
import com.obnonex.community.contract.SocialCarFriendCycleContract;
import com.obnonex.community.contract.SocialRecommendContract;
import com.obnonex.community.contract.SocialTopicContract;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.presenter.HotTagItemDetailPresenterImpl;
import com.obnonex.community.presenter.HotTagListPresenterImpl;
import com.obnonex.community.presenter.HotTagLoadingPresenterImpl;
import com.obnonex.community.presenter.SocialCarCycleCommentPresenterImpl;
import com.obnonex.community.presenter.SocialCarCyclePraisePresenterImpl;
import com.obnonex.community.presenter.SocialCarFriendCyclePresenterImpl;
import com.obnonex.community.presenter.SocialCarFriendPresenterImpl;
import com.obnonex.community.presenter.SocialRecommendPresenterImpl;
import com.obnonex.community.presenter.SocialTopicPresenterImpl;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 社区模块公用的 presenter
 */
@Module
public class SocialCommonModule {

    private final SocialDataManager mDataManager;

    public SocialCommonModule(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Provides
    SocialCarFriendContract.SocialCarFriendPresenter provideSocialCarFriendPresenter() {
        return new SocialCarFriendPresenterImpl(mDataManager);
    }

    @Provides
    SocialCarFriendCycleContract.SocialCarFriendCyclePresenter provideSocialCarFriendCyclePresenter() {
        return new SocialCarFriendCyclePresenterImpl(mDataManager, null, ARouter.getInstance().navigation(LoginService.class));
    }

    @Provides
    SocialCarCyclePraiseContract.SocialCarCyclePraisePresenter provideSocialCarCyclePraisePresenter() {
        return new SocialCarCyclePraisePresenterImpl(mDataManager);
    }

    @Provides
    SocialCarCycleCommentContract.SocialCarCycleCommentPresenter provideSocialCarCycleCommentPresenter() {
        return new SocialCarCycleCommentPresenterImpl(mDataManager);
    }

    @Provides
    SocialTopicContract.SocialTopicPresenter provideSocialTopicPresenter() {
        return new SocialTopicPresenterImpl(mDataManager);
    }

    @Provides
    SocialRecommendContract.SocialRecommendPresenter provideSocialRecommendPresenter() {
        return new SocialRecommendPresenterImpl();
    }

    @Provides
    HotTagContract.IHotTagLoadingPresenter provideHotTagLoadingPresenter() {
        return new HotTagLoadingPresenterImpl(mDataManager);
    }

    @Provides
    HotTagContract.IHotTagListPresenter provideHotTagListPresenter() {
        return new HotTagListPresenterImpl(mDataManager);
    }

    @Provides
    HotTagContract.IHotTagItemDetailPresenter provideHotTagItemDetailPresenter() {
        return new HotTagItemDetailPresenterImpl(mDataManager);
    }
}
