package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.ui.news.CommentListActivity;
import com.obnonex.community.ui.news.LevelTwoCommentFragment;
import com.obnonex.community.ui.social.SocialCarCycleTrendsDetailActivity;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** A comment's reply list, opened from the post detail by the comment's "reply" (route /community/commentList). */
@RunWith(AppTestRunner.class)
public class CommentListTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    @SuppressWarnings("unchecked")
    static List<ICommentItemData> replies(LevelTwoCommentFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rv_reply_list);
        return (List<ICommentItemData>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Sends a reply to the comment from the list's input bar. */
    static void replyTo(LevelTwoCommentFragment fragment, String text) {
        fragment.getView().findViewById(R.id.input).performClick();
        waitUntil(() -> fragment.getFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        TopicCommentInputEditDialog dialog = (TopicCommentInputEditDialog) fragment.getFragmentManager()
                .findFragmentByTag("TopicCommentInputEditDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_comment_input)).setText(text);
        dialog.getView().findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void theRepliesOfACommentShowAndTheUserCanReplyAndDeleteTheReply() {
        SocialCarCycleTrendsDetailActivity detail = TrendsDetailTest.open("1002");
        waitUntil(() -> TrendsDetailTest.comments(detail).size() == 1);
        RecyclerView rv = detail.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // position 0 is the post header; the comment's reply area opens its full reply list
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_reply).performClick();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the reply opens the comment list", started[0]);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, started[0]).setup().get();
        LevelTwoCommentFragment fragment = (LevelTwoCommentFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_comment_list_container);

        // (other tests of this JVM may have replied to the comment too)
        ICommentItemData comment = TrendsDetailTest.comments(detail).get(0);
        int shown = comment.getReplyList().size();
        assertEquals(comment.getReplyCount() + "条回复", ((TextView) fragment.getView().findViewById(R.id.tv_level_two_title)).getText().toString());
        assertEquals(shown, replies(fragment).size());
        assertTrue(replies(fragment).stream().anyMatch(r -> "谢谢！".equals(r.getComment())));

        replyTo(fragment, "也恭喜");
        waitUntil(() -> replies(fragment).size() == shown + 1);
        assertEquals("也恭喜", replies(fragment).get(0).getComment());
        assertEquals((comment.getReplyCount() + 1) + "条回复", ((TextView) fragment.getView().findViewById(R.id.tv_level_two_title)).getText().toString());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/comment/insertComment")));

        // a tap on one's own reply offers to delete it (adapter position 0 is the comment itself)
        RecyclerView list = fragment.getView().findViewById(R.id.rv_reply_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_tv_pop_delete).performClick();
        waitUntil(() -> replies(fragment).size() == shown);
        assertTrue(replies(fragment).stream().noneMatch(r -> "也恭喜".equals(r.getComment())));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/comment/deleteComment")));

        // the post detail, read again, no longer holds it
        SocialCarCycleTrendsDetailActivity again = TrendsDetailTest.open("1002");
        waitUntil(() -> TrendsDetailTest.comments(again).size() == 1);
        assertEquals(shown, TrendsDetailTest.comments(again).get(0).getReplyList().size());
    }
}
