package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.ui.topic.TopicDetailActivity;
import com.obnonex.community.utils.Navigator;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** Topic detail as a topic link opens it (Navigator.navigate2TopicDetailPage → /community/TopicDetailPage). */
@RunWith(AppTestRunner.class)
public class TopicDetailTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        // the topics' comments start from the seed: these tests like and delete them
        Backend.get().store.remove("community.topicComments");
    }

    static TopicDetailActivity open(String topicId, String title) {
        Navigator.navigate2TopicDetailPage(topicId, title);
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TopicDetailActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, started[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<ServerTopicCommentDetailResponseBean> comments(TopicDetailActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_topic_detail);
        return (List<ServerTopicCommentDetailResponseBean>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static List<String> ids(TopicDetailActivity activity) {
        return comments(activity).stream().map(ServerTopicCommentDetailResponseBean::getId).collect(Collectors.toList());
    }

    static android.view.View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheTopicAndItsCommentsHottestFirstThenNewest() {
        TopicDetailActivity activity = open("701", "我的提车日记");
        waitUntil(() -> comments(activity).size() == 3);
        assertEquals("我的提车日记", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("7101", "7103", "7102"), ids(activity));

        activity.findViewById(R.id.tv_new).performClick();
        waitUntil(() -> ids(activity).get(0).equals("7102"));
        assertEquals(List.of("7102", "7103", "7101"), ids(activity));
        assertTrue(activity.findViewById(R.id.tv_new).isSelected());
    }

    @Test
    public void aTopicWithoutCommentsShowsAnEmptyList() {
        TopicDetailActivity activity = open("702", "自驾游路线推荐");
        waitUntil(() -> Backend.get().received.stream().anyMatch(r -> r.contains("queryTopicCommentList") && r.contains("businessId=702")));
        waitUntil(() -> ((com.obnonex.community.databinding.CommunityActivityTopicBinding) activity.getViewDataBinding()).getState() == 1);
        assertTrue(comments(activity).isEmpty());
    }

    @Test
    public void likingACommentCountsItAndTheUserDeletesTheirOwn() {
        TopicDetailActivity activity = open("701", "我的提车日记");
        waitUntil(() -> comments(activity).size() == 3);
        RecyclerView rv = activity.findViewById(R.id.rv_topic_detail);
        // adapter position 0 is the header; 7101 (5 likes) is the first comment
        row(rv, 1).findViewById(R.id.ll_agree).performClick();
        waitUntil(() -> comments(activity).get(0).getPraiseNumber() == 6);
        assertTrue(comments(activity).get(0).isPraise());

        // only my own comment (7102, third) offers delete
        assertEquals(android.view.View.GONE, row(rv, 1).findViewById(R.id.tv_delete).getVisibility());
        row(rv, 3).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.community_tv_pop_delete).performClick();
        waitUntil(() -> comments(activity).size() == 2);
        assertEquals(List.of("7101", "7103"), ids(activity));

        TopicDetailActivity again = open("701", "我的提车日记");
        waitUntil(() -> comments(again).size() == 2);
        assertEquals(6, comments(again).get(0).getPraiseNumber());
    }
}
