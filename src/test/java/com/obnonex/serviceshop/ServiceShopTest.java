package com.obnonex.serviceshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.serviceshop.activity.ServiceShopMainActivity;
import com.obnonex.serviceshop.activity.ServiceShopSearchActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Service outlets: the outlet page opens by its route and lists the outlets the backend answers; its filters and the search. */
@RunWith(AppTestRunner.class)
public class ServiceShopTest {

    @Test
    public void outletPageListsOutlets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mgServiceShop/serviceShopMainPage").navigation(app);
        assertTrue(FeedbackTest.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ServiceShopMainActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/saicbi/1.0/searchBranchInfoListV3")));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_branch_name);
        assertEquals("上海示例汽车销售服务有限公司", name.getText().toString());
    }

    /** Scrolling to the end asks for the next page and appends it; pulling to refresh starts again at page 1. */
    @Test
    public void outletListPagesOnAndRefreshesFromPageOne() throws Exception {
        java.util.List<Object> outlets = new java.util.ArrayList<>();
        for (int i = 0; i < 15; i++) {
            java.util.Map<String, Object> o = new java.util.HashMap<>();
            o.put("branchCode", "MQ" + i);
            o.put("brcOrg", "MQ" + i);
            o.put("orgName", "示例门店" + i);
            outlets.add(o);
        }
        Backend.get().store.put("serviceshop.outlets", outlets);
        try {
            Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 10));
            layout(page.getWindow().getDecorView());
            // a short list window, so that ten rows overflow it
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200);
            list.scrollBy(0, 100000);
            // the second page is the last and short: its five outlets are added too
            assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 15));
            assertTrue(lastSearch(), lastSearch().contains("\"page\":2"));
            ((com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_layout)).autoRefresh();
            assertTrue(FeedbackTest.await(() -> lastSearch().contains("\"page\":1") && list.getAdapter().getItemCount() == 10));
        } finally {
            Backend.get().store.remove("serviceshop.outlets");
        }
    }

    /** A first search that finds nothing, then a pull to refresh that finds outlets: scrolling to the end pages on again. */
    @Test
    public void outletListPagesOnAfterAnEmptyFirstSearch() throws Exception {
        Backend.get().store.put("serviceshop.outlets", new java.util.ArrayList<>());
        try {
            Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            assertTrue(FeedbackTest.await(() -> searches() > 0 && list.getAdapter().getItemCount() == 0 && shows(page.getWindow().getDecorView(), "空空如也")));
            java.util.List<Object> outlets = new java.util.ArrayList<>();
            for (int i = 0; i < 15; i++) {
                java.util.Map<String, Object> o = new java.util.HashMap<>();
                o.put("branchCode", "MQ" + i);
                o.put("brcOrg", "MQ" + i);
                o.put("orgName", "示例门店" + i);
                outlets.add(o);
            }
            Backend.get().store.put("serviceshop.outlets", outlets);
            ((com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_layout)).autoRefresh();
            assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 10));
            layout(page.getWindow().getDecorView());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200);
            list.scrollBy(0, 100000);
            assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 15));
            assertTrue(lastSearch(), lastSearch().contains("\"page\":2"));
        } finally {
            Backend.get().store.remove("serviceshop.outlets");
        }
    }

    /** An outlet search the backend fails shows the retry view; retrying once it answers lists the outlets. */
    @Test
    public void failedOutletSearchOffersRetry() throws Exception {
        String path = "/saicbi/1.0/searchBranchInfoListV3";
        Backend.Handler outlets = Backend.get().find("POST", path);
        Backend.get().on("POST", path, req -> {
            throw new IllegalStateException("outlet search down");
        });
        try {
            Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
            assertTrue(FeedbackTest.await(() -> {
                View retry = page.findViewById(com.obnonex.common.R.id.tv_retry);
                return retry != null && retry.isShown();
            }));
            Backend.get().on("POST", path, outlets);
            page.findViewById(com.obnonex.common.R.id.tv_retry).performClick();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 2));
        } finally {
            Backend.get().on("POST", path, outlets);
        }
    }

    /** Whether a view under root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last outlet search the app sent, its "data" form field decoded. */
    static String lastSearch() {
        String last = null;
        for (String r : Backend.get().received) {
            if (r.contains("/saicbi/1.0/searchBranchInfoListV3")) last = r;
        }
        return URLDecoder.decode(last, StandardCharsets.UTF_8);
    }

    static int searches() {
        return (int) Backend.get().received.stream().filter(r -> r.contains("/saicbi/1.0/searchBranchInfoListV3")).count();
    }

    static void layout(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void citySortAndOpeningHoursFiltersReachTheSearch() throws Exception {
        Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 2));
        View root = page.getWindow().getDecorView();

        // city: the backend's cities by initial (location row, "S", 上海市)
        int sent = searches();
        page.findViewById(R.id.city).performClick();
        assertTrue(FeedbackTest.await(() -> { layout(root); RecyclerView cities = page.findViewById(R.id.city_recycler);
            return cities != null && cities.getChildCount() == 3; }));
        ((RecyclerView) page.findViewById(R.id.city_recycler)).getChildAt(2).performClick();
        assertTrue(FeedbackTest.await(() -> searches() > sent));
        assertEquals("上海市", ((TextView) page.findViewById(R.id.city)).getText().toString());
        assertTrue(lastSearch(), lastSearch().contains("\"city\":\"上海市\""));
        assertTrue(page.findViewById(R.id.city_recycler) == null);

        // sort: best rated (2), the city kept
        int sent2 = searches();
        page.findViewById(R.id.nearest).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.sort_star).performClick();
        assertTrue(FeedbackTest.await(() -> searches() > sent2));
        assertEquals(page.getString(R.string.serviceshop_sort_star), ((TextView) page.findViewById(R.id.nearest)).getText().toString());
        assertTrue(lastSearch(), lastSearch().contains("\"sort\":2") && lastSearch().contains("\"city\":\"上海市\""));

        // opening hours: the slider left at its default range sends no hours
        int sent4 = searches();
        page.findViewById(R.id.filter).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.confirm_btn).performClick();
        assertTrue(FeedbackTest.await(() -> searches() > sent4));
        assertFalse(lastSearch(), lastSearch().contains("businessStartHour"));
        // 10:00-16:00 (minutes of the day)
        int sent3 = searches();
        page.findViewById(R.id.filter).performClick();
        ShadowLooper.idleMainLooper();
        ((com.obnonex.widget.seekbar.TimeSelectSeekBar) page.findViewById(R.id.seek_bar)).setProgress(600, 960);
        page.findViewById(R.id.confirm_btn).performClick();
        assertTrue(FeedbackTest.await(() -> searches() > sent3));
        assertTrue(lastSearch(), lastSearch().contains("\"businessStartHour\":\"600.0\"") && lastSearch().contains("\"businessEndHour\":\"960.0\""));
    }

    @Test
    public void searchByKeywordListsOutletsAndKeepsHistory() throws Exception {
        ServiceShopMainActivity main = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
        main.findViewById(R.id.search_input).performClick();
        Activity search = com.obnonex.appointmaintain.MaintainBookingTest.next(ServiceShopSearchActivity.class);
        ((TextView) search.findViewById(R.id.search_input)).setText("示例");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView results = search.findViewById(R.id.search_result_rv);
        assertTrue(FeedbackTest.await(() -> results.getAdapter().getItemCount() == 2));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("keyword")
                && URLDecoder.decode(r.replaceAll("%(?![0-9A-Fa-f]{2})", "%25"), StandardCharsets.UTF_8).contains("\"keyword\":\"示例\"")));
        // the keyword is kept: the next search page offers it as a history tag
        Activity again = Robolectric.buildActivity(ServiceShopSearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_layout).getVisibility());
        assertEquals(1, ((com.zhy.view.flowlayout.TagFlowLayout) again.findViewById(R.id.search_history_tag)).getAdapter().getCount());
    }

    /** An outlet's location icon opens the map page with the outlet's name and address. */
    @Test
    public void locationIconShowsTheOutletOnTheMap() throws Exception {
        Activity page = Robolectric.buildActivity(ServiceShopMainActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> list.getAdapter().getItemCount() == 2));
        layout(page.getWindow().getDecorView());
        list.getChildAt(0).findViewById(R.id.location_layout).performClick();
        Activity map = com.obnonex.appointmaintain.MaintainBookingTest.next(com.obnonex.common.activity.ShowMapsActivity.class);
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) map.findViewById(com.obnonex.common.R.id.tv_branch_name)).getText().toString());
        assertEquals("上海市黄浦区示例路1号", ((TextView) map.findViewById(com.obnonex.common.R.id.tv_branch_address)).getText().toString());
        assertEquals("31.23", map.getIntent().getStringExtra("latitude"));
    }
}
