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

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
}
