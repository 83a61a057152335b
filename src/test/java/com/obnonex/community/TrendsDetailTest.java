package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.ui.social.SocialCarCycleTrendsDetailActivity;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Backend;

/** The post detail as the feed opens it (route /mgCommunityCarCircle/trendsDetailPage, extra businessId): read, comment, reply. */
@RunWith(AppTestRunner.class)
public class TrendsDetailTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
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
}
