package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.ui.home.HomePagerFragment;
import com.obnonex.community.ui.live.LiveNoticeListFragment;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The home tab as MainActivity loads it (by route): its "直播" page lists the upcoming lives. */
@RunWith(AppTestRunner.class)
public class LiveNoticeTest {

    static RecyclerView lives(HomePagerFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveNoticeListFragment && f.getView() != null && !f.isHidden()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void homeTabLivePageShowsTheUpcomingLives() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePagerFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePagerFragment) {
                home = (HomePagerFragment) f;
            }
        }
        home.getView().findViewById(R.id.tv_home_tab_live).performClick();
        HomePagerFragment h = home;
        waitUntil(() -> lives(h) != null && lives(h).getAdapter() != null && lives(h).getAdapter().getItemCount() >= 2);
        RecyclerView rv = lives(home);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        // 701 carries a car tag in front of its title; both are upcoming, so both offer a reminder
        assertTrue(SocialTabTest.text(rv, 0, R.id.tvTitle).endsWith("新车发布会直播"));
        assertTrue(SocialTabTest.text(rv, 0, R.id.tvTitle).startsWith("SUV"));
        assertEquals("冬季用车小课堂", SocialTabTest.text(rv, 1, R.id.tvTitle));
        assertEquals("时间: 20:00", SocialTabTest.text(rv, 1, R.id.tvTime));
        assertEquals("提醒", SocialTabTest.text(rv, 1, R.id.tvRemind));
    }
}
