package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnonex.community.ui.news.NewsDetailActivity;
import com.obnonex.community.ui.news.NewsDetailItemFragment;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * News detail as the web pages' bridge opens it ("InfoSpecialDetail" → /community/NewsDetailPage): the host loads
 * the news and its page shows the article (or the vertical video) page. What the article page asks of the app goes
 * through its hidden bridge (README), so comments and shares started from the page are not reached here.
 */
@RunWith(AppTestRunner.class)
public class NewsDetailTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    static NewsDetailActivity open(String id) throws Exception {
        Intent intent = ActivityDetailTest.bridge("InfoSpecialDetail", id, null);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    static NewsDetailItemFragment page(NewsDetailActivity activity) {
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        return (NewsDetailItemFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static String loadedUrl(NewsDetailItemFragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void anArticleOpensWithItsPageAndTitle() throws Exception {
        NewsDetailActivity activity = open("601");
        NewsDetailItemFragment page = page(activity);
        assertEquals("https://social.portal.example/h5ui/news?id=601", loadedUrl(page));
        waitUntil(() -> "新车上市：纯电 SUV 续航 520 公里".equals(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString()));
        assertEquals("新车上市：纯电 SUV 续航 520 公里", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aVerticalVideoOpensTheVideoPageAndAnUnknownNewsTheErrorState() throws Exception {
        NewsDetailItemFragment video = page(open("602"));
        assertTrue(loadedUrl(video), loadedUrl(video).startsWith("https://social.portal.example/h5ui/vervideo?id=602&netType="));

        NewsDetailActivity unknown = open("603");
        android.view.View error = unknown.findViewById(R.id.default_state_error_container);
        waitUntil(() -> error.getVisibility() == android.view.View.VISIBLE);
        assertTrue(unknown.getSupportFragmentManager().getFragments().isEmpty());
    }
}
