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
 * through its hidden bridge (README), so comments and shares started from the page are not reached here; a share is
 * reported through the page's view model as the page does when it shows again.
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

    private final java.util.List<java.util.Map<String, Object>> synced = new java.util.concurrent.CopyOnWriteArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onSync(com.obnonex.common.event.MessageEvent<?> event) {
        if (event.getCode() == 65544) {
            synced.add(((com.obnonex.community.manager.data.deprecated.transformer.GlobalSyncEntity) event.getData()).getValues());
        }
    }

    /** A share reported as the page reports it (news 601: 8 likes, 1 share) tells other screens 2 shares. */
    @Test
    public void aReportedShareSyncsTheShareCount() throws Exception {
        NewsDetailItemFragment page = page(open("601"));
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        page.getViewModel().share(1004, 601L, CommunityEndpointsSeed.ME);
        waitUntil(() -> synced.stream().anyMatch(m -> m.containsKey("global_share_count")));
        assertEquals(2, synced.stream().filter(m -> m.containsKey("global_share_count")).findFirst().get().get("global_share_count"));
    }

    /** The article page cannot be loaded (no network): its error state with the retry button stays when loading ends. */
    @Test
    public void anArticlePageThatFailsToLoadShowsTheErrorState() throws Exception {
        NewsDetailItemFragment page = page(open("601"));
        WebView web = page.getView().findViewById(R.id.web_view);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String url = loadedUrl(page);
        android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> "isForMainFrame".equals(method.getName()) ? Boolean.TRUE : null);
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, request, new android.webkit.WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        client.onPageFinished(web, url);

        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.default_state_error_container).getVisibility());
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.default_loading_layout).getVisibility());
    }

    @SuppressWarnings("unchecked")
    static java.util.List<com.obnonex.community.manager.data.deprecated.ICommentItemData> rows(androidx.recyclerview.widget.RecyclerView rv) {
        return (java.util.List<com.obnonex.community.manager.data.deprecated.ICommentItemData>)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * The news comment list by its route (/community/levelOneCommentList), put over the news page as the page's
     * hidden bridge would: the comments show, one sent from the input goes on top, a like is counted, the user
     * deletes their own.
     */
    @Test
    public void theNewsCommentListByItsRoute() throws Exception {
        NewsDetailActivity news = open("601");
        page(news);
        androidx.fragment.app.Fragment list = (androidx.fragment.app.Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/community/levelOneCommentList").withString("businessId", "601").withString("title", "评论")
                .withString("articleTitle", "新车上市：纯电 SUV 续航 520 公里").navigation();
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        androidx.recyclerview.widget.RecyclerView rv = list.getView().findViewById(R.id.rv_comment_list);
        waitUntil(() -> rv.getAdapter() != null && rows(rv).size() == 2);
        assertEquals("续航很实在。", rows(rv).get(0).getComment());

        list.getView().findViewById(R.id.input).performClick();
        waitUntil(() -> list.getParentFragmentManager().findFragmentByTag("TopicCommentInputEditDialog") != null);
        com.obnonex.community.ui.topic.TopicCommentInputEditDialog input = (com.obnonex.community.ui.topic.TopicCommentInputEditDialog)
                list.getParentFragmentManager().findFragmentByTag("TopicCommentInputEditDialog");
        ((android.widget.EditText) input.getView().findViewById(R.id.et_comment_input)).setText("坐等试驾");
        input.getView().findViewById(R.id.tv_send).performClick();
        waitUntil(() -> rows(rv).size() == 3);
        assertEquals("坐等试驾", rows(rv).get(0).getComment());
        assertTrue(backend.Backend.get().received.stream().anyMatch(r -> r.contains("insertComment") && r.contains("1005")));

        // like 续航很实在。 (now second)
        TopicDetailTest.row(rv, 1).findViewById(R.id.ivCommentPraise).performClick();
        waitUntil(() -> rows(rv).get(1).isPraise());

        // my own comment offers reply / delete
        int mine = 2;
        assertEquals("什么时候到店？", rows(rv).get(mine).getComment());
        TopicDetailTest.row(rv, mine).performClick();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 删除
        waitUntil(() -> rows(rv).size() == 2);
        assertTrue(backend.Backend.get().received.stream().anyMatch(r -> r.contains("deleteComment") && r.contains("6102")));

        // a comment's reply area opens its replies in the same place (/community/levelTwoCommentList)
        TopicDetailTest.row(rv, 1).findViewById(R.id.ll_reply).performClick();
        androidx.fragment.app.Fragment[] replies = new androidx.fragment.app.Fragment[1];
        waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : news.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.obnonex.community.ui.news.LevelTwoCommentFragment && f.getView() != null) {
                    replies[0] = f;
                }
            }
            return replies[0] != null;
        });
        androidx.recyclerview.widget.RecyclerView replyList = replies[0].getView().findViewById(R.id.rv_reply_list);
        waitUntil(() -> replyList.getAdapter() != null && !rows(replyList).isEmpty());
        assertEquals("同感", rows(replyList).get(0).getComment());
        assertTrue(list.isHidden());
    }

    /** In a news comment's replies, deleting one's own reply from the reply / delete choice removes that reply only. */
    @Test
    public void deletingOnesOwnReplyToANewsCommentLeavesTheOtherReplies() throws Exception {
        NewsDetailActivity news = open("601");
        page(news);
        androidx.fragment.app.Fragment list = (androidx.fragment.app.Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/community/levelOneCommentList").withString("businessId", "601").withString("title", "评论").navigation();
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        androidx.recyclerview.widget.RecyclerView rv = list.getView().findViewById(R.id.rv_comment_list);
        waitUntil(() -> rv.getAdapter() != null && !rows(rv).isEmpty());
        TopicDetailTest.row(rv, 0).findViewById(R.id.ll_reply).performClick();
        com.obnonex.community.ui.news.LevelTwoCommentFragment[] replies = new com.obnonex.community.ui.news.LevelTwoCommentFragment[1];
        waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : news.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.obnonex.community.ui.news.LevelTwoCommentFragment && f.getView() != null) {
                    replies[0] = (com.obnonex.community.ui.news.LevelTwoCommentFragment) f;
                }
            }
            return replies[0] != null;
        });
        androidx.recyclerview.widget.RecyclerView replyList = replies[0].getView().findViewById(R.id.rv_reply_list);
        waitUntil(() -> replyList.getAdapter() != null && !rows(replyList).isEmpty());
        TextView title = replies[0].getView().findViewById(R.id.tv_level_two_title);
        String count = title.getText().toString();
        int shown = rows(replyList).size();

        CommentListTest.replyTo(replies[0], "我也觉得");
        waitUntil(() -> rows(replyList).size() == shown + 1);
        // adapter position 0 is the comment itself, so the new reply on top is at 1
        TopicDetailTest.row(replyList, 1).performClick();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1); // 删除
        waitUntil(() -> count.equals(title.getText().toString()));
        assertEquals(shown, rows(replyList).size());
        assertEquals("同感", rows(replyList).get(0).getComment());
    }
}
