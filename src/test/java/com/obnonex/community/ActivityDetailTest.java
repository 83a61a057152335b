package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obnonex.community.databinding.CommunityActivityActivityDetailBinding;
import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.ui.activity.ActivityDetailActivity;
import com.obnonex.community.ui.hot.HotTagListDetailPage;
import com.obnonex.community.ui.hot.HotTagListLoadingPage;
import com.obnonex.community.ui.news.NewsDetailActivity;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.manager.WebviewManagerCompat;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Activity detail and hot tags as the web pages' bridge opens them (WebviewManagerCompat.jumpToNativePage:
 * "ActivityTableDetail" → /community/ActivityDetailPage, "NewsLbael" → /community/HotTagListDetailPage).
 */
@RunWith(AppTestRunner.class)
public class ActivityDetailTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Backend.get().store.remove("community.activities");
    }

    static Intent bridge(String pageType, String id, String title) throws Exception {
        JSONObject params = new JSONObject().put("id", id).put("title", title);
        assertTrue(WebviewManagerCompat.jumpToNativePage(new JSONObject().put("pageType", pageType).put("parameters", params)));
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static ActivityDetailActivity open(String id) throws Exception {
        Intent intent = bridge("ActivityTableDetail", id, null);
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUserSignsUpLikesAndCancelsTheSignUp() throws Exception {
        ActivityDetailActivity activity = open("901");
        waitUntil(() -> activity.getViewDataBinding().getState() == 1);
        assertEquals("周末自驾游：千岛湖", text(activity, R.id.tv_activity_title));
        assertEquals("12人已报名", text(activity, R.id.tv_count));
        TextView sign = activity.findViewById(R.id.tv_sign);
        assertEquals("立即报名", sign.getText().toString());

        sign.performClick();
        waitUntil(() -> "13人已报名".equals(text(activity, R.id.tv_count)));
        assertEquals("取消报名", sign.getText().toString());

        GoodView like = activity.findViewById(R.id.iv_like);
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        like.performClick();
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("activity/changeLikeState")));
        waitUntil(like::isPraised);

        Thread.sleep(1100); // the sign button takes one tap a second (RxUtils.clicks)
        sign.performClick();
        waitUntil(() -> "12人已报名".equals(text(activity, R.id.tv_count)));
        assertEquals("立即报名", sign.getText().toString());

        // the activity as the server keeps it: liked, not signed up
        ActivityDetailActivity again = open("901");
        waitUntil(() -> again.getViewDataBinding().getState() == 1);
        assertTrue(((GoodView) again.findViewById(R.id.iv_like)).isPraised());
        assertEquals("立即报名", text(again, R.id.tv_sign));
    }

    @Test
    public void anEndedActivityOffersNoSignUpAndABadIdShowsTheErrorState() throws Exception {
        ActivityDetailActivity ended = open("902");
        waitUntil(() -> ended.getViewDataBinding().getState() == 1);
        assertEquals("88人感兴趣", text(ended, R.id.tv_count));
        assertFalse(ended.findViewById(R.id.tv_sign).isEnabled());
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        ended.findViewById(R.id.iv_like).performClick();
        assertFalse(Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("activity/changeLikeState")));

        // an id that is not all digits is asked for as 0, which the server doesn't know
        ActivityDetailActivity unknown = open("12a");
        CommunityActivityActivityDetailBinding binding = unknown.getViewDataBinding();
        waitUntil(() -> binding.getState() == 2);
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("getActivityDetail") && r.contains("id=0")));
        assertEquals(View.INVISIBLE, binding.bottomBar.getVisibility());
    }

    @Test
    public void aHotTagLinkOpensTheTagListOnceTheTagIsKnown() throws Exception {
        Intent loading = bridge("NewsLbael", "801", "热门标签");
        assertEquals(HotTagListLoadingPage.class.getName(), loading.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HotTagListLoadingPage.class, loading).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(HotTagListDetailPage.class.getName(), next[0].getComponent().getClassName());
        assertEquals("true", next[0].getStringExtra("isLevelOne"));
        assertEquals("801", next[0].getStringExtra("tagID"));
        assertEquals("热门标签", next[0].getStringExtra("title"));
        assertTrue(page.isFinishing());

        Activity unknown = Robolectric.buildActivity(HotTagListLoadingPage.class,
                bridge("NewsLbael", "802", "")).setup().get();
        waitUntil(unknown::isFinishing);
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
    }

    /** The item list of the tab shown (the pager resumes only the current page). */
    static RecyclerView shownList(HotTagListDetailPage page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_tag_item_list);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static java.util.List<ITagItemData> items(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? java.util.List.of() : ((BaseQuickAdapter<ITagItemData, ?>) rv.getAdapter()).getData();
    }

    /**
     * The tag list the loading page opens: the tag's name, description and one tab per sub-tag; the first tab's
     * items, the next page at the end of the first, the other tab's own items; an item opens its news page.
     */
    @Test
    public void aHotTagListShowsItsSubTagsItemsPagesOnAndAnItemOpensItsNews() throws Exception {
        Activity loading = Robolectric.buildActivity(HotTagListLoadingPage.class, bridge("NewsLbael", "801", "热门标签")).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        HotTagListDetailPage page = Robolectric.buildActivity(HotTagListDetailPage.class, next[0]).setup().get();
        waitUntil(() -> "热门".equals(text(page, R.id.tv_title)));
        assertEquals("热门相关的最新最全资讯 都在这里啦~", text(page, R.id.tv_sub_title));
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("新车", tabs.getTabAt(0).getText().toString());
        assertEquals("用车", tabs.getTabAt(1).getText().toString());

        waitUntil(() -> items(shownList(page)).size() == 10);
        RecyclerView rv = shownList(page);
        assertEquals("新车上市：纯电 SUV 续航 520 公里", items(rv).get(0).getTagItemTitle());
        // the end of the first page shown asks for the next one
        TextView first = (TextView) SocialTabTest.child(rv, 0, R.id.tv_tag_item_title);
        waitUntil(() -> items(rv).size() == 12);
        assertEquals("新车资讯 12", items(rv).get(11).getTagItemTitle());
        assertEquals("新车上市：纯电 SUV 续航 520 公里", first.getText().toString());

        // an item opens its news page
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] news = new Intent[1];
        waitUntil(() -> (news[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NewsDetailActivity.class.getName(), news[0].getComponent().getClassName());
        assertEquals("601", news[0].getStringExtra("businessId"));
        NewsDetailActivity newsPage = Robolectric.buildActivity(NewsDetailActivity.class, news[0]).setup().get();
        waitUntil(() -> "新车上市：纯电 SUV 续航 520 公里".equals(text(newsPage, R.id.tvTitle)));
        assertEquals("新车上市：纯电 SUV 续航 520 公里", text(newsPage, R.id.tvTitle));

        // the other tab lists its own sub-tag's items
        tabs.getTabAt(1).select();
        waitUntil(() -> items(shownList(page)).size() == 2);
        assertEquals("一分钟看懂智能泊车", items(shownList(page)).get(0).getTagItemTitle());
    }
}
