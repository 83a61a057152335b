package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static com.obnonex.community.NewsDetailTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.community.ui.news.NewsDetailActivity;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.constant.ARouterConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The news comment list as a bottom panel (/community/levelOneCommentListOfDialog), put over the news page as the
 * vertical-video comment pop-up would (its opener is the page's hidden bridge): the comments show, a comment's
 * "more replies" fetches the next page of its replies, a comment sent from the panel goes on top, and the user deletes it.
 */
@RunWith(AppTestRunner.class)
public class LevelOneCommentDialogTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    @Test
    public void commentsShowRepliesPageInAndTheUserCommentsAndDeletes() throws Exception {
        NewsDetailActivity news = NewsDetailTest.open("601");
        NewsDetailTest.page(news);
        Fragment panel = (Fragment) ARouter.getInstance()
                .build(ARouterConstants.MGCommunityARouterPath.FRAGMENT_MG_COMMENT_LEVEL_ONE_OF_DIALOG)
                .withString("businessId", "601").withString("title", "评论").withInt("commentCount", 2).navigation();
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        RecyclerView rv = panel.getView().findViewById(R.id.rv_comment_list);
        waitUntil(() -> rv.getAdapter() != null && !rows(rv).isEmpty());
        assertEquals("续航很实在。", rows(rv).get(0).getComment());
        assertEquals("全部评论(2)", ((TextView) panel.getView().findViewById(R.id.tv_dialog_title)).getText().toString());

        // it came with the first 10 of its 12 replies; the entry fetches the rest
        View row = TopicDetailTest.row(rv, 0);
        RecyclerView replies = row.findViewById(R.id.mReplyRecyclerView);
        assertEquals(10, rows(replies).size());
        assertEquals("同感", rows(replies).get(0).getComment());
        View more = row.findViewById(R.id.tv_allcomment);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitUntil(() -> rows(replies).size() == 12);
        assertEquals("回复12", rows(replies).get(11).getComment());
        assertTrue(backend.Backend.get().received.stream().anyMatch(r -> r.contains("queryReplyList") && r.contains("lastId=6120")));

        // a comment sent from the panel's input reaches the backend, goes on top and counts in the title
        panel.getView().findViewById(R.id.input).performClick();
        waitUntil(() -> panel.getParentFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        Fragment input = panel.getParentFragmentManager().findFragmentByTag("TopicCommentInputEditDialog");
        ((android.widget.EditText) input.getView().findViewById(R.id.et_comment_input)).setText("等一个长测");
        input.getView().findViewById(R.id.tv_send).performClick();
        waitUntil(() -> "等一个长测".equals(rows(rv).get(0).getComment()));
        assertEquals("全部评论(3)", ((TextView) panel.getView().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(backend.Backend.get().received.stream().anyMatch(r -> r.contains("insertComment") && r.contains("等一个长测")));

        // the user's own comment offers reply / delete; deleting it leaves the seed as it was
        long sent = rows(rv).get(0).getCommentId();
        TopicDetailTest.row(rv, 0).findViewById(R.id.tvComment).performClick();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 删除
        waitUntil(() -> backend.Backend.get().received.stream().anyMatch(r -> r.contains("deleteComment") && r.contains(String.valueOf(sent))));
        assertEquals("续航很实在。", rows(rv).get(0).getComment());
        assertEquals("全部评论(2)", ((TextView) panel.getView().findViewById(R.id.tv_dialog_title)).getText().toString());
    }
}
