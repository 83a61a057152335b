/*
 * Business-scoped Dagger component for the social and hot-tag screens, combining
 * SocialCommonModule with the bindings exposed by ActivityComponent. Callers build it with an
 * ActivityComponent instance and then call the inject overload for the screen, which fills that
 * screen's @Inject fields. Scoped objects are cached per instance of this component. They are not
 * shared with CommunityBaseComponnent, even though both use BusinessScope.
 */
package com.obnonex.community.di.component;

import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.community.di.module.SocialCommonModule;
import com.obnonex.community.ui.hot.HotTagListDetailPage;
import com.obnonex.community.ui.hot.HotTagListItemDetailPage;
import com.obnonex.community.ui.hot.HotTagListLoadingPage;
import com.obnonex.community.ui.recommend.HomeTabRecommendFragment;
import com.obnonex.community.ui.social.SocialCarCycleDetailFragment;
import com.obnonex.community.ui.social.SocialCarCycleListFragment;
import com.obnonex.community.ui.social.SocialCarCycleSearchListActivity;
import com.obnonex.community.ui.social.SocialCarCycleTrendsDetailActivity;
import com.obnonex.community.ui.social.SocialCarFriendFragment;
import com.obnonex.community.ui.social.SocialCardClubManageActivity;
import com.obnonex.community.ui.social.SocialCardClubMemberJoinActivity;
import com.obnonex.community.ui.social.SocialCardClubMemberManageActivity;
import com.obnonex.community.ui.social.SocialHomeFragment;
import com.obnonex.community.ui.social.SocialHotTopicListActivity;
import com.obnonex.community.ui.social.SocialMyCommentActivity;
import com.obnonex.community.ui.social.SocialMyPublishActivity;
import com.obnonex.community.ui.social.SocialPublishActivity;

/**
 * 社区模块公用的Component注解
 */
@BusinessScope
@dagger.Component(dependencies = ActivityComponent.class, modules = SocialCommonModule.class)
public interface SocialCommonComponent {

    //车友圈主界面
    void inject(SocialHomeFragment fragment);

    void inject(SocialCarFriendFragment fragment);

    void inject(SocialPublishActivity activity);

    //车圈列表
    void inject(SocialCarCycleListFragment fragment);

    //车圈详情
    void inject(SocialCarCycleDetailFragment fragment);

    //车圈动态详情
    void inject(SocialCarCycleTrendsDetailActivity activity);

    //我的发布
    void inject(SocialMyPublishActivity activity);

    //我的评论
    void inject(SocialMyCommentActivity activity);

    //车圈搜索
    void inject(SocialCarCycleSearchListActivity activity);

    /**
     * Java picks overloads by static type at compile time, so the caller's reference must be typed
     * as the exact screen class for the matching inject method to be chosen.
     */
    void inject(SocialCardClubManageActivity activity);

    void inject(SocialCardClubMemberJoinActivity activity);

    void inject(SocialCardClubMemberManageActivity activity);

    void inject(SocialHotTopicListActivity activity);

    //热门标签
    void inject(HotTagListLoadingPage activity);

    /**
     * This recommend fragment is injected here rather than by the community Component, so it
     * receives the SocialCommonModule bindings.
     */
    void inject(HomeTabRecommendFragment fragment);

    void inject (HotTagListItemDetailPage itemPageFragment);

    void inject (HotTagListDetailPage fragment);
}
