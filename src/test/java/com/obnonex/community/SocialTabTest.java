package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.community.ui.home.HomePagerFragment;
import com.obnonex.community.ui.social.SocialHomeFragment;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The home and social tabs as MainActivity loads them (by route), and the trends feed they show. */
@RunWith(AppTestRunner.class)
@Config(application = TmpCommunityApplication.class)
public class SocialTabTest {

    /** TEMPORARY host until MainActivity is in the build. */
    public static class Host extends RxAppCompatActivity {
    }

    static RxAppCompatActivity hostTab(String path) {
        Object tab = ARouter.getInstance().build(path).navigation();
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) tab).commitNow();
        return activity;
    }

    static RecyclerView feed(RxAppCompatActivity activity) {
        return activity.findViewById(com.obnonex.community.R.id.rv_list);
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
        RxAppCompatActivity activity = hostTab("/mgCommunitySocial/showSocialTabPage");
        waitUntil(() -> feed(activity) != null && feed(activity).getAdapter() != null && feed(activity).getAdapter().getItemCount() >= 6);
        RecyclerView rv = feed(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // recommend strip, title bar, then the pinned post, then by publish time
        assertTrue(text(rv, 2, com.obnonex.community.R.id.tv_trends_content).contains("车友会活动报名"));
        assertEquals("车友小李", text(rv, 3, com.obnonex.community.R.id.tv_user_name));
        assertEquals("我", text(rv, 4, com.obnonex.community.R.id.tv_user_name));
    }
}
