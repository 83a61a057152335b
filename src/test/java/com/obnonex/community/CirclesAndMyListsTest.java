package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;
import com.obnonex.community.ui.social.SocialCarCycleListFragment;
import com.obnonex.community.ui.social.SocialHomeFragment;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Circles (picker, join), publishing a post, and "my posts" as the profile tab opens it. */
@RunWith(AppTestRunner.class)
public class CirclesAndMyListsTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    /** Starts, from a screen on top, what the route opens, and returns that activity. */
    static Activity route(String path, Bundle bundle) {
        RouterManager.navigation(path, bundle);
        return started();
    }

    /** Builds the activity last started by the app. */
    static Activity started() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static List<?> data(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void circlePickerListsJoinedCirclesAndReturnsThePickedOne() {
        Activity picker = route("/mgCommunityCarCircle/circleListPage", null);
        RecyclerView rv = picker.findViewById(R.id.rv_car_cycle_list);
        waitUntil(() -> data(rv).size() == 1);
        assertEquals("G友圈自驾会", ((SocialCarFriendCycleViewData) data(rv).get(0)).getCycleName());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(19998, shadow.getResultCode());
        assertEquals("1", ((SocialCarFriendCycleViewData) shadow.getResultIntent().getParcelableExtra("DATA")).getCycleId());
    }

    @Test
    public void joiningACircleFromTheListReachesTheBackend() {
        SocialTabTest.Host host = Robolectric.buildActivity(SocialTabTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SocialCarCycleListFragment.newInstance(true, "0")).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv_car_cycle_list);
        waitUntil(() -> data(rv).size() == 3);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_join).performClick();
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("/community/circle/joinCircle")));
        assertEquals("1", ((SocialCarFriendCycleViewData) data(rv).get(1)).getJoinStatus());
        // the picker now lists it among the joined circles
        Activity picker = route("/mgCommunityCarCircle/circleListPage", null);
        RecyclerView joined = picker.findViewById(R.id.rv_car_cycle_list);
        waitUntil(() -> data(joined).size() == 2);
    }

    @Test
    public void aPublishedPostShowsInMyPosts() {
        Activity publish = route("/mgCommunityCarCircle/publishTrendsPage", null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天洗车了");
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("/community/post/publish")));
        waitUntil(publish::isFinishing);

        Activity mine = route("/mgCommunity/myPublishPage", null);
        RecyclerView rv = mine.findViewById(R.id.rv_trends_list);
        waitUntil(() -> data(rv).size() >= 2);
        assertTrue(data(rv).stream().anyMatch(d -> "今天洗车了".equals(((SocialCarFriendTrendsViewData) d).getTrendsContent())));
    }

    @Test
    public void hotTopicPickerReturnsThePickedTopic() {
        Activity topics = route("/mgCommunityCarCircle/hotTopicListPage", null);
        RecyclerView rv = topics.findViewById(R.id.rv_topic_list);
        waitUntil(() -> data(rv).size() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(19999, shadowOf(topics).getResultCode());
        assertEquals("701", ((SocialTopicViewData) shadowOf(topics).getResultIntent().getSerializableExtra("DATA")).getTopicId());
    }
    @Test
    public void aJoinedCircleTabOpensTheCircleDetailWhereTheUserLeavesAndJoinsIt() {
        MainActivity main = SocialTabTest.main();
        TextView[] tab = new TextView[1];
        waitUntil(() -> (tab[0] = circleTab(main, "G友圈自驾会")) != null);
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started before (not the detail page)
        }
        tab[0].performClick();
        Activity detail = started();
        TextView name = detail.findViewById(R.id.tv_cycle_name);
        TextView join = detail.findViewById(R.id.tv_join);
        waitUntil(() -> "已加入".contentEquals(join.getText()));
        assertEquals("G友圈自驾会", name.getText().toString());
        assertEquals("128人已加入", ((TextView) detail.findViewById(R.id.tv_cycle_fans_num)).getText().toString());
        // leave, after confirming
        join.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "加入".contentEquals(join.getText()));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/circle/cancelCircle")));
        assertEquals("127人已加入", ((TextView) detail.findViewById(R.id.tv_cycle_fans_num)).getText().toString());
        // and join again
        join.performClick();
        waitUntil(() -> "已加入".contentEquals(join.getText()));
        assertEquals("128人已加入", ((TextView) detail.findViewById(R.id.tv_cycle_fans_num)).getText().toString());
    }

    @Test
    public void circleSearchFindsCirclesByAKeywordAndOpensOne() {
        Activity search = route("/mgCommunityCarCircle/circleSearchListPage", null);
        EditText input = search.findViewById(R.id.et_inputs);
        RecyclerView rv = search.findViewById(R.id.rvCarCycleList);
        // the page filters the circles it has loaded: typed until they are in
        waitUntil(() -> {
            input.setText("车主");
            return data(rv).size() == 1;
        });
        assertEquals("新车主俱乐部", ((SocialCarFriendCycleViewData) data(rv).get(0)).getCycleName());
        input.setText("圈");
        assertEquals(2, data(rv).size());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = started();
        TextView name = detail.findViewById(R.id.tv_cycle_name);
        waitUntil(() -> "洗车美容圈".contentEquals(name.getText()));
    }

    static TextView circleTab(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SocialHomeFragment && f.getView() != null) {
                LinearLayout tabs = f.getView().findViewById(R.id.ll_social_tabs);
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    if (text.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                        return (TextView) tabs.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }
}
