package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.ui.social.SocialCarCycleTrendsDetailActivity;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The post detail as the feed opens it (route /mgCommunityCarCircle/trendsDetailPage, extra businessId): read, comment, reply. */
@RunWith(AppTestRunner.class)
public class TrendsDetailTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
    }

    /** The posts as seeded again for the other tests (one is deleted, liked, made essence here). */
    @After
    public void reseed() {
        Backend.get().store.remove("community.posts");
    }

    /** Navigates as the feed does and starts the activity the route resolves to. */
    static SocialCarCycleTrendsDetailActivity open(String postId) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("businessId", postId);
        com.welreria.mgbase.util.RouterManager.navigation("/mgCommunityCarCircle/trendsDetailPage", bundle);
        // ARouter runs its interceptors off the main thread, then starts the activity on it
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertNotNull("the route starts an activity", intent);
        ActivityController<SocialCarCycleTrendsDetailActivity> controller =
                Robolectric.buildActivity(SocialCarCycleTrendsDetailActivity.class, intent).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static List<ICommentItemData> comments(SocialCarCycleTrendsDetailActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        return (List<ICommentItemData>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void showsThePostAndItsComments() {
        SocialCarCycleTrendsDetailActivity activity = open("1002");
        waitUntil(() -> comments(activity).size() == 1);
        TextView content = activity.findViewById(R.id.tv_trends_content);
        assertTrue(content.getText().toString().contains("新车提车一周"));
        assertEquals("恭喜提车！", comments(activity).get(0).getComment());
        assertEquals("车友小李: 谢谢！", comments(activity).get(0).getReplyList().get(0).getReplyContent());
    }

    @Test
    public void aCommentTheUserSendsShowsInTheListAndReachesTheBackend() {
        SocialCarCycleTrendsDetailActivity activity = open("1003");
        waitUntil(() -> activity.findViewById(R.id.bottom_tool_bar).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_bottom_comment).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        TopicCommentInputEditDialog dialog = (TopicCommentInputEditDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("TopicCommentInputEditDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_comment_input)).setText("保养记录很有用");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        waitUntil(() -> comments(activity).size() == 1);
        assertEquals("保养记录很有用", comments(activity).get(0).getComment());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/comment/insertComment")));

        // reopened, the detail reads the comment back from the backend
        SocialCarCycleTrendsDetailActivity again = open("1003");
        waitUntil(() -> comments(again).size() == 1);
        assertEquals("保养记录很有用", comments(again).get(0).getComment());
    }

    @Test
    public void aReplyToSomeonesCommentGoesUnderItAndShowsInMyComments() {
        SocialCarCycleTrendsDetailActivity activity = open("1002");
        waitUntil(() -> comments(activity).size() == 1);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // position 0 is the post header; tapping another user's comment opens a reply to it
        int replies = comments(activity).get(0).getReplyList().size();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        TopicCommentInputEditDialog dialog = (TopicCommentInputEditDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("TopicCommentInputEditDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_comment_input)).setText("同问");
        dialog.getView().findViewById(R.id.tv_send).performClick();
        waitUntil(() -> comments(activity).get(0).getReplyList().size() == replies + 1);
        assertEquals("同问", comments(activity).get(0).getReplyList().get(replies).getComment());

        android.app.Activity mine = CirclesAndMyListsTest.route("/mgCommunity/myCommentPage", null);
        RecyclerView list = mine.findViewById(R.id.rv_my_comment);
        waitUntil(() -> !CirclesAndMyListsTest.data(list).isEmpty());
        assertTrue(CirclesAndMyListsTest.data(list).stream().anyMatch(c -> "同问".equals(((ICommentItemData) c).getComment())));
    }

    @Test
    public void theCircleLeaderLongPressesSomeonesCommentAndDeletesIt() {
        // post 1002 is in circle 1, which the user leads; its comment is by 车友小张
        SocialCarCycleTrendsDetailActivity activity = open("1002");
        waitUntil(() -> comments(activity).size() == 1);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.obnonex.widget.MgBottomDialog);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        android.view.ViewGroup items = (android.view.ViewGroup) menu.findViewById(android.R.id.content);
        items = (android.view.ViewGroup) items.getChildAt(0);
        assertEquals(activity.getString(R.string.community_deleted_comment), ((TextView) items.getChildAt(0)).getText().toString());
        try {
            items.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.community_tv_pop_delete).performClick();
            waitUntil(() -> comments(activity).isEmpty());
            assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/comment/deleteComment") && r.contains("5001")));
        } finally {
            Backend.get().store.remove("community.comments");
        }
    }

    /** Opens the post's "more" menu (own post or circle leader) once the detail has loaded. */
    static PopupWindow moreMenu(SocialCarCycleTrendsDetailActivity activity) {
        waitUntil(() -> activity.findViewById(R.id.bottom_tool_bar).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rl_share).performClick();
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theAuthorDeletesTheirPostAndItLeavesTheFeed() {
        SocialCarCycleTrendsDetailActivity activity = open("1003");
        moreMenu(activity).getContentView().findViewById(R.id.ll_item_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/post/deletePost") && r.contains("1003")));
        // reopened, the post is gone
        SocialCarCycleTrendsDetailActivity again = open("1003");
        waitUntil(() -> again.findViewById(R.id.rv_list).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.bottom_tool_bar).getVisibility());
    }

    @Test
    public void aLikeOnThePostCountsAndReachesTheBackend() {
        SocialCarCycleTrendsDetailActivity activity = open("1004");
        waitUntil(() -> activity.findViewById(R.id.bottom_tool_bar).getVisibility() == View.VISIBLE);
        TextView count = activity.findViewById(R.id.tv_bottom_like_count);
        assertEquals("2", count.getText().toString());
        int before = Backend.get().received.size(); // the backend keeps what earlier tests sent
        activity.findViewById(R.id.ll_bottom_like).performClick();
        assertEquals("3", count.getText().toString());
        waitUntil(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("/community/praise/addOrCancel") && r.contains("1004")));
        SocialCarCycleTrendsDetailActivity again = open("1004");
        waitUntil(() -> again.findViewById(R.id.bottom_tool_bar).getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) again.findViewById(R.id.tv_bottom_like_count)).getText().toString());
    }

    @Test
    public void theCircleLeaderRecommendsAPostAsEssence() {
        // the user leads circle 1, where post 1001 is
        PopupWindow menu = moreMenu(open("1001"));
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.ll_item_down).getVisibility());
        menu.getContentView().findViewById(R.id.ll_item_essence).performClick();
        waitUntil(() -> "推荐成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // its essence mark shows when it is opened again, and the leader is no more offered it
        SocialCarCycleTrendsDetailActivity again = open("1001");
        waitUntil(() -> again.findViewById(R.id.iv_essence).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, moreMenu(again).getContentView().findViewById(R.id.ll_item_essence).getVisibility());
    }

    @Test
    public void theCircleLeaderMutesThePostsAuthor() throws InterruptedException {
        SocialCarCycleTrendsDetailActivity activity = open("1001");
        PopupWindow menu = moreMenu(activity);
        assertEquals("禁言", ((TextView) menu.getContentView().findViewById(R.id.tv_item_forbidden)).getText().toString());
        menu.getContentView().findViewById(R.id.ll_item_forbidden).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "已禁言".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/community/circle/forbiddenMember")
                && r.contains("\"userId\":\"20002\"") && r.contains("\"days\":1")));
        // the menu now offers to lift it (the title bar takes one tap a second)
        Thread.sleep(1000);
        activity.findViewById(R.id.rl_share).performClick();
        assertEquals("解禁", ((TextView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_item_forbidden)).getText().toString());
    }
}
