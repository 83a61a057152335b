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
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.ui.topic.PublishTopicActivity;
import com.obnonex.community.ui.topic.TopicCommentDetailActivity;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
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

    /** The next screen the activity started for a result, of the class expected. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(android.app.Activity activity, Class<?> expected) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (expected.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertTrue("started " + expected.getSimpleName(), found[0] != null);
        return found[0];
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
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        TopicDetailActivity activity = open("702", "自驾游路线推荐");
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("queryTopicCommentList") && r.contains("businessId=702")));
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

    @Test
    public void aPostPublishedToTheTopicShowsFirstAmongTheNewest() {
        TopicDetailActivity detail = open("701", "我的提车日记");
        waitUntil(() -> comments(detail).size() == 3);
        detail.findViewById(R.id.tv_publish).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = startedForResult(detail, PublishTopicActivity.class);
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, started.intent).setup().get();

        ((android.widget.EditText) publish.findViewById(R.id.et_topic_content)).setText("提车满月，油耗稳定。");
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        assertEquals(PublishTopicActivity.PUBLISH_SUCCESS, shadowOf(publish).getResultCode());

        shadowOf(detail).receiveResult(started.intent, PublishTopicActivity.PUBLISH_SUCCESS, null);
        waitUntil(() -> comments(detail).size() == 4);
        assertEquals("提车满月，油耗稳定。", comments(detail).get(0).getContent());
        assertTrue(detail.findViewById(R.id.tv_new).isSelected());
    }

    @Test
    public void aPhotoThatFailsToUploadLeavesThePostToBeSentAgain() {
        TopicDetailActivity detail = open("701", "我的提车日记");
        waitUntil(() -> comments(detail).size() == 3);
        detail.findViewById(R.id.tv_publish).performClick();
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class,
                startedForResult(detail, PublishTopicActivity.class).intent).setup().get();
        // the picked photo can't be read, so its upload fails
        shadowOf(publish).callOnActivityResult(100, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result",
                new java.util.ArrayList<>(List.of(CommunityMediaTest.media("/sdcard/DCIM/gone.jpg")))));
        ((android.widget.EditText) publish.findViewById(R.id.et_topic_content)).setText("雨天试驾");
        int before = uploads();
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> uploads() == before + 1);
        RecyclerView grid = publish.findViewById(R.id.rv_show);
        waitUntil(() -> row(grid, 0).findViewById(R.id.community_progress_publish).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, row(grid, 0).findViewById(R.id.community_progress_publish).getVisibility());
        // the page is not left "uploading": a second tap (the button takes one a second) tries again
        sleep(1100);
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> uploads() == before + 2);
        assertEquals(before + 2, uploads());
        assertTrue(!publish.isFinishing());
    }

    static int uploads() {
        return (int) Backend.get().received.stream().filter(r -> r.contains("/community/oss/getOssConfig")).count();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aCommentOpensWithItsLikersAndTheUserRepliesAndLikesIt() {
        TopicDetailActivity detail = open("701", "我的提车日记");
        waitUntil(() -> comments(detail).size() == 3);
        row(detail.findViewById(R.id.rv_topic_detail), 1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = startedForResult(detail, TopicCommentDetailActivity.class);
        TopicCommentDetailActivity comment = Robolectric.buildActivity(TopicCommentDetailActivity.class, started.intent).setup().get();
        assertEquals("提车第一天就去加满了油。", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView likers = comment.findViewById(R.id.rv_avatar);
        waitUntil(() -> likers.getAdapter().getItemCount() == 5);

        comment.findViewById(R.id.fl_bottombar).performClick();
        waitUntil(() -> comment.getSupportFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        TopicCommentInputEditDialog dialog = (TopicCommentInputEditDialog) comment.getSupportFragmentManager()
                .findFragmentByTag("TopicCommentInputEditDialog");
        ((android.widget.EditText) dialog.getView().findViewById(R.id.et_comment_input)).setText("同感，满箱出发");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        RecyclerView replies = comment.findViewById(R.id.rv_comment);
        waitUntil(() -> !CirclesAndMyListsTest.data(replies).isEmpty());
        assertEquals("同感，满箱出发", ((ICommentItemData) CirclesAndMyListsTest.data(replies).get(0)).getComment());
        assertEquals("1", ((TextView) comment.findViewById(R.id.tv_comment_num)).getText().toString());

        comment.findViewById(R.id.ll_agree).performClick();
        waitUntil(() -> likers.getAdapter().getItemCount() == 6);
        assertEquals("6", ((TextView) comment.findViewById(R.id.tv_agree_num)).getText().toString());

        // back on the topic, the comment shows the like and the reply
        comment.onBackPressed();
        shadowOf(detail).receiveResult(started.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals(6, comments(detail).get(0).getPraiseNumber());
        assertEquals(1, comments(detail).get(0).getCommentNumber());
    }
}
