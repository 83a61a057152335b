package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.ui.news.NewsDetailActivity;
import com.obnonex.community.ui.search.SearchStructActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.manager.WebviewManagerCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/**
 * The community search page as the web pages' bridge opens it (WebviewManagerCompat.jumpToNativePage:
 * "SearchView" → /community/SearchStructPage).
 */
@RunWith(AppTestRunner.class)
public class SearchTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aKeywordTypedListsTheActivitiesAndNewsTheServerFinds() throws Exception {
        assertTrue(WebviewManagerCompat.jumpToNativePage(new JSONObject().put("pageType", "SearchView")));
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SearchStructActivity.class.getName(), started[0].getComponent().getClassName());
        SearchStructActivity page = Robolectric.buildActivity(SearchStructActivity.class, started[0]).setup().get();

        EditText input = page.findViewById(R.id.et_inputs);
        input.setText("自驾");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = page.findViewById(R.id.rvSearchResult);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(1, page.getViewDataBinding().getState());
        assertEquals(List.of("自驾"), Backend.get().store.get("community.search.keywords"));

        // the activity row (type 2), then the news row (type 4), as their delegates bind them
        View activity = list.getChildAt(0);
        assertEquals("周末自驾游：千岛湖", text(activity, R.id.tvActiveTitle));
        assertEquals("杭州市淳安县 | 2021-07-03 09:00 开始", text(activity, R.id.tvActiveDesc));
        assertEquals("30人感兴趣", text(activity, R.id.tvInterest));
        View news = list.getChildAt(1);
        assertEquals("新车上市：纯电 SUV 续航 520 公里", text(news, R.id.tvInfoTitle));
        assertEquals("官方资讯", text(news, R.id.tvInfoName));
        assertEquals("8", text(news, R.id.tvPraiseNum));

        // a news row opens its news page
        news.performClick();
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NewsDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("601", started[0].getStringExtra("businessId"));
    }
}
