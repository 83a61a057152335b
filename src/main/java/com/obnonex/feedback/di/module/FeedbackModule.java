package com.obnonex.feedback.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.mvp.contract.FeedbackDetailContract;
import com.obnonex.feedback.mvp.contract.FeedbackListContract;
import com.obnonex.feedback.mvp.contract.FeedbackMainActivityContract;
import com.obnonex.feedback.mvp.presenter.FeedbackDetailPresenter;
import com.obnonex.feedback.mvp.presenter.FeedbackListPresenter;
import com.obnonex.feedback.mvp.presenter.FeedbackMainPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 意见反馈三个页面的 presenter：由页面传入数据管理和自身（View）
 */
@Module
public class FeedbackModule {

    private final FeedbackDataManager mDataManager;
    private FeedbackMainActivityContract.View mMainView;
    private FeedbackListContract.View mListView;
    private FeedbackDetailContract.View mDetailView;

    public FeedbackModule(FeedbackDataManager dataManager, FeedbackMainActivityContract.View view) {
        mDataManager = dataManager;
        mMainView = view;
    }

    public FeedbackModule(FeedbackDataManager dataManager, FeedbackListContract.View view) {
        mDataManager = dataManager;
        mListView = view;
    }

    public FeedbackModule(FeedbackDataManager dataManager, FeedbackDetailContract.View view) {
        mDataManager = dataManager;
        mDetailView = view;
    }

    @Provides
    @BusinessScope
    LoginService provideLoginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    @BusinessScope
    FeedbackMainActivityContract.Presenter provideMainPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new FeedbackMainPresenter(mDataManager, mMainView, activity, loginService);
    }

    @Provides
    @BusinessScope
    FeedbackListContract.Presenter provideListPresenter(LoginService loginService) {
        return new FeedbackListPresenter(mDataManager, mListView, loginService);
    }

    @Provides
    @BusinessScope
    FeedbackDetailContract.Presenter provideDetailPresenter(LoginService loginService) {
        return new FeedbackDetailPresenter(mDataManager, mDetailView, loginService);
    }
}
