package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.ui.home.HomePagerFragment;
import com.obnonex.community.ui.social.SocialHomeFragment;
import com.obnonex.main.activity.MainActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The home and social tabs as MainActivity loads them (by route), and the trends feed they show. */
@RunWith(AppTestRunner.class)
public class SocialTabTest {

    /** A screen for a fragment that no screen of the app hosts yet (the circle list in list mode). */
    public static class Host extends RxAppCompatActivity {
    }

    /** The main screen, which loads its five tabs by route; the social tab selected. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(com.obnonex.main.R.id.view_pager)).setCurrentItem(1);
        return main;
    }

    static RecyclerView feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SocialHomeFragment && f.getView() != null) {
                return f.getView().findViewById(com.obnonex.community.R.id.rv_list);
            }
        }
        return null;
    }

    static String text(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : holder.itemView.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void tabsResolveByTheirRoutes() {
        assertTrue(ARouter.getInstance().build("/mgCommunity/showHomeTabPage").navigation() instanceof HomePagerFragment);
        assertTrue(ARouter.getInstance().build("/mgCommunitySocial/showSocialTabPage").navigation() instanceof SocialHomeFragment);
    }

    @Test
    public void socialTabShowsTheFeedPinnedFirstThenNewest() {
        MainActivity activity = main();
        waitUntil(() -> feed(activity) != null && feed(activity).getAdapter() != null && feed(activity).getAdapter().getItemCount() >= 6);
        RecyclerView rv = feed(activity);
        List<SocialCarFriendTrendsViewData> posts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof SocialCarFriendTrendsViewData) {
                posts.add((SocialCarFriendTrendsViewData) item);
            }
        }
        // the pinned post first, then the others newest first
        assertEquals(1001L, posts.get(0).getId());
        assertEquals(6, posts.get(0).getItemType());
        for (int i = 2; i < posts.size(); i++) {
            assertTrue(posts.get(i - 1).getPublishTime().compareTo(posts.get(i).getPublishTime()) >= 0);
        }
        assertTrue(posts.stream().anyMatch(p -> p.getId() == 1004L));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        int pinned = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().indexOf(posts.get(0));
        assertTrue(text(rv, pinned, R.id.tv_trends_content).contains("车友会活动报名"));
    }

    static List<SocialCarFriendTrendsViewData> posts(RecyclerView rv) {
        List<SocialCarFriendTrendsViewData> posts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof SocialCarFriendTrendsViewData) {
                posts.add((SocialCarFriendTrendsViewData) item);
            }
        }
        return posts;
    }

    static int position(RecyclerView rv, long postId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof SocialCarFriendTrendsViewData && ((SocialCarFriendTrendsViewData) data.get(i)).getId() == postId) {
                return i;
            }
        }
        return -1;
    }

    static View child(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The posts as seeded again for the other tests (one is liked here). */
    @After
    public void reseed() {
        Backend.get().store.remove("community.posts");
    }

    @Test
    public void theFeedLoadsMoreLikesSharesAndSortsByNewestReply() throws InterruptedException {
        com.obnonex.login.utils.LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        MainActivity activity = main();
        waitUntil(() -> feed(activity) != null && feed(activity).getAdapter() != null && posts(feed(activity)).size() >= 20);
        RecyclerView rv = feed(activity);
        // the end of the first page shown asks for the next one
        child(rv, 0, R.id.rv_list);
        waitUntil(() -> posts(rv).size() == 24);
        assertEquals(1101L, posts(rv).get(23).getId());

        // like
        int row = position(rv, 1004L);
        int liked = Backend.get().received.size(); // the backend keeps what earlier tests sent
        child(rv, row, R.id.ll_praise).performClick();
        assertEquals(3, ((SocialCarFriendTrendsViewData) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(row)).getPraiseNum());
        waitUntil(() -> Backend.get().received.stream().skip(liked).anyMatch(r -> r.contains("/community/praise/addOrCancel") && r.contains("1004")));

        // share: the share sheet with the post, and the share counted
        Thread.sleep(600);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        int shared = Backend.get().received.size();
        child(rv, position(rv, 1002L), R.id.ll_share).performClick();
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        while (sheet != null && !Intent.ACTION_CHOOSER.equals(sheet.getAction())) {
            sheet = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("新车提车一周"));
        waitUntil(() -> Backend.get().received.stream().skip(shared).anyMatch(r -> r.contains("/community/share/updateShareCount") && r.contains("1002")));

        // sort by newest reply: 1004 has the latest reply
        Thread.sleep(600);
        child(rv, position(rv, 1001L) - 1, R.id.tv_filter).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_item_down).performClick();
        waitUntil(() -> posts(rv).size() == 20 && posts(rv).get(1).getId() == 1004L);
        assertEquals(1001L, posts(rv).get(0).getId());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/post/queryPostList") && r.contains("\"order\":\"2\"")));
    }
}
