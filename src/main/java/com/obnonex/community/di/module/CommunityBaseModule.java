package com.obnonex.community.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.model.DataManager;
import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.ui.activity.ActivityDetailViewModel;
import com.obnonex.community.ui.signin.SignInViewModel;
import com.obnonex.community.ui.topic.PublishTopicViewModel;
import com.obnonex.community.ui.news.NewsDetailViewModel;
import com.obnonex.community.ui.search.SearchStructViewModel;
import com.obnonex.community.ui.topic.TopicCommentDetailViewModel;
import com.obnonex.community.ui.topic.TopicDetailViewModel;
import com.obnonex.community.viewmodel.CommunityViewModelFactory;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

/**
 * 社区 MVVM 页面的依赖：登录服务、数据管理与各页面的 ViewModel
 */
@Module
public class CommunityBaseModule {

    @Provides
    LoginService provideLoginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    SocialDataManager provideSocialDataManager(DataManager dataManager) {
        return new SocialDataManager(dataManager);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(CommunityViewModelFactory factory) {
        return factory;
    }

    @Provides
    @IntoMap
    @ViewModelKey(TopicDetailViewModel.class)
    ViewModel provideTopicDetailViewModel(SocialDataManager dataManager) {
        return new TopicDetailViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(com.obnonex.community.ui.live.LiveNoticeListViewModel.class)
    ViewModel provideLiveNoticeListViewModel(SocialDataManager dataManager) {
        return new com.obnonex.community.ui.live.LiveNoticeListViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(SignInViewModel.class)
    ViewModel provideSignInViewModel(SocialDataManager dataManager) {
        return new SignInViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(PublishTopicViewModel.class)
    ViewModel providePublishTopicViewModel(SocialDataManager dataManager) {
        return new PublishTopicViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(TopicCommentDetailViewModel.class)
    ViewModel provideTopicCommentDetailViewModel(SocialDataManager dataManager) {
        return new TopicCommentDetailViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(NewsDetailViewModel.class)
    ViewModel provideNewsDetailViewModel(SocialDataManager dataManager) {
        return new NewsDetailViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(ActivityDetailViewModel.class)
    ViewModel provideActivityDetailViewModel(SocialDataManager dataManager) {
        return new ActivityDetailViewModel(dataManager);
    }

    @Provides
    @IntoMap
    @ViewModelKey(SearchStructViewModel.class)
    ViewModel provideSearchStructViewModel(SocialDataManager dataManager) {
        return new SearchStructViewModel(dataManager);
    }
}
