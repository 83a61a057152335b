/*
 * Activity-scoped Dagger component that does field injection into the community screens listed
 * below. It depends on CommunityBaseComponnent, so the only bindings it can take from that
 * component are the two it exposes: the login service and the ViewModel factory. It must be built
 * with an instance of that base component.
 */
package com.obnonex.community.di.component;

import com.obnonex.common.di.scope.ActivityScope;
import com.obnonex.community.ui.activity.ActivitiesListFragment;
import com.obnonex.community.ui.activity.ActivityDetailActivity;
import com.obnonex.community.ui.home.HomePagerFragment;
import com.obnonex.community.ui.home.HomeTabPagerFragment;
import com.obnonex.community.ui.hot.HotNewsListFragment;
import com.obnonex.community.ui.hot.HotTagListActivity;
import com.obnonex.community.ui.hot.NewsItemFragment;
import com.obnonex.community.ui.live.LiveMainFragment;
import com.obnonex.community.ui.recommend.HomeTabItemFragment;
import com.obnonex.community.ui.search.friend.SearchAtFriendActivity;
import com.obnonex.community.ui.topic.TopicDetailActivity;

@ActivityScope
@dagger.Component(dependencies = CommunityBaseComponnent.class)
public interface Component {
    void inject (LiveMainFragment fragment);

    void inject (HomePagerFragment activity);

    void inject (HomeTabPagerFragment fragment);

    void inject(TopicDetailActivity activity);

    void inject (NewsItemFragment newsItemFragment);

    void inject (HotNewsListFragment hotNewsListFragment);

    void inject (HotTagListActivity hotTagListActivity);

    void inject (ActivitiesListFragment activitiesListFragment);

    void inject (ActivityDetailActivity activityDetailActivity);

    void inject (HomeTabItemFragment itemFragment);
    void inject (SearchAtFriendActivity activity);
}
