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

import com.obnonex.community.databinding.CommunityActivityActivityDetailBinding;
import com.obnonex.community.ui.activity.ActivityDetailActivity;
import com.obnonex.community.ui.hot.HotTagListDetailPage;
import com.obnonex.community.ui.hot.HotTagListLoadingPage;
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
        like.performClick();
        waitUntil(() -> Backend.get().received.stream().anyMatch(r -> r.contains("activity/changeLikeState")));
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
        ended.findViewById(R.id.iv_like).performClick();
        assertFalse(Backend.get().received.stream().anyMatch(r -> r.contains("activity/changeLikeState")));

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
}
