package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.ui.topic.TopicCommentDetailActivity;
import com.obnonex.community.ui.topic.TopicDetailActivity;
import com.obnonex.community.ui.topic.TopicImagePreviewActivity;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.Backend;

/** A topic comment's photos open in the topic image preview, where the comment is liked. */
@RunWith(AppTestRunner.class)
public class TopicImagePreviewTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Backend.get().store.remove("community.topicComments");
    }

    static Intent previewIntent() {
        TopicDetailActivity detail = TopicDetailTest.open("701", "我的提车日记");
        waitUntil(() -> TopicDetailTest.comments(detail).size() == 3);
        // hottest first: 7101, 7103 (two photos), 7102
        TopicDetailTest.row(detail.findViewById(R.id.rv_topic_detail), 2).performClick();
        Intent toComment = TopicDetailTest.startedForResult(detail, TopicCommentDetailActivity.class).intent;
        TopicCommentDetailActivity comment = Robolectric.buildActivity(TopicCommentDetailActivity.class, toComment).setup().get();

        RecyclerView grid = comment.findViewById(R.id.rv_nine_grid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        TopicDetailTest.row(grid, 1).performClick();
        Intent toPreview = shadowOf(comment).getNextStartedActivity();
        assertEquals(TopicImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        return toPreview;
    }

    @Test
    public void aCommentPhotoOpensThePreviewWhereTheCommentIsLiked() {
        Intent toPreview = previewIntent();
        TopicImagePreviewActivity preview = Robolectric.buildActivity(TopicImagePreviewActivity.class, toPreview).setup().get();
        assertEquals("2021年06月03日 18:00", ((TextView) preview.findViewById(R.id.community_topic_preview_image_tv_title)).getText().toString());
        assertEquals("提车那天下雨了。", ((TextView) preview.findViewById(R.id.tv_community_bottom_topic)).getText().toString());
        TextView like = preview.findViewById(R.id.tv_community_bottom_topic_like_num);
        assertEquals("3", like.getText().toString());

        like.performClick();
        waitUntil(() -> "4".equals(like.getText().toString()));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("praise/addOrCancel") && r.contains("7103")));

        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("community_topic_comment_praise", false));
    }

    @Test
    public void whatTheCommentPageChangedShowsInThePreviewBar() {
        TopicImagePreviewActivity preview = Robolectric.buildActivity(TopicImagePreviewActivity.class, previewIntent()).setup().get();
        TextView like = preview.findViewById(R.id.tv_community_bottom_topic_like_num);
        TextView comments = preview.findViewById(R.id.tv_community_bottom_topic_comment_num);
        assertEquals("回复", comments.getText().toString());

        preview.findViewById(R.id.tv_community_bottom_topic_comment_num).performClick();
        Intent toComment = TopicDetailTest.startedForResult(preview, TopicCommentDetailActivity.class).intent;
        assertEquals("7103", ((com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean)
                toComment.getParcelableExtra("community_topic_detail_info")).getId());

        // liked there (3 → 4) with two replies added
        Intent back = new Intent().putExtra("community_topic_comment_praise", true)
                .putExtra("community_topic_self_add_comment_num", 2)
                .putExtra("community_topic_update_number", 4);
        shadowOf(preview).receiveResult(toComment, android.app.Activity.RESULT_OK, back);
        assertEquals("4", like.getText().toString());
        assertEquals("2", comments.getText().toString());

        // back again with no change of the like: only the count it reports is shown
        back.putExtra("community_topic_update_number", 9);
        shadowOf(preview).receiveResult(toComment, android.app.Activity.RESULT_OK, back);
        assertEquals("9", like.getText().toString());
    }
}
