package com.obnonex.community;

import static com.obnonex.community.CirclesAndMyListsTest.data;
import static com.obnonex.community.CirclesAndMyListsTest.started;
import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.manager.data.vo.SocialCarClubMemberViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.ui.social.SocialCardClubManageActivity;
import com.obnonex.community.ui.social.SocialTrendsPictureBrowseActivity;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A post's photos from the feed (the photo browser), and a circle its leader manages from the circle detail page. */
@RunWith(AppTestRunner.class)
public class CircleManageTest {

    @Before
    public void login() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Backend.get().store.remove("community.fans"); // the members as seeded, none muted (TrendsDetailTest mutes 20002)
    }

    /** Whether one request the backend received holds all these parts (path, body fields). */
    static boolean received(String... parts) {
        return received(0, parts);
    }

    /** The same among the requests after the first {@code before} (the backend keeps what earlier tests sent). */
    static boolean received(int before, String... parts) {
        return Backend.get().received.stream().skip(before).anyMatch(r -> java.util.Arrays.stream(parts).allMatch(r::contains));
    }

    static void drainStarted(Activity activity) {
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null
                | shadowOf(activity).getNextStartedActivityForResult() != null) {
            // what was started before
        }
    }

    static View row(RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.scrollToPosition(position);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aPostPhotoOpensTheBrowserWhereALikeReachesTheBackend() {
        MainActivity main = SocialTabTest.main();
        int[] at = {-1};
        waitUntil(() -> {
            RecyclerView rv = SocialTabTest.feed(main);
            for (int i = 0; rv != null && i < data(rv).size(); i++) {
                if (data(rv).get(i) instanceof SocialCarFriendTrendsViewData && ((SocialCarFriendTrendsViewData) data(rv).get(i)).getId() == 1004L) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        RecyclerView feed = SocialTabTest.feed(main);
        drainStarted(main);
        row(feed, at[0], R.id.iv_trends_img_two).performClick();
        Activity browse = startedAcrossProcess();
        assertTrue(browse instanceof SocialTrendsPictureBrowseActivity);
        assertEquals("2/2", ((TextView) browse.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("周末洗车打卡。", ((TextView) browse.findViewById(R.id.tv_content)).getText().toString());
        // a like from the browser goes through the feed to the backend
        int before = Backend.get().received.size();
        browse.findViewById(R.id.ll_praise).performClick();
        waitUntil(() -> received(before, "{\"businessId\":1004"));
        assertTrue(received(before, "/community/praise/addOrCancel?brandCode=2 {\"businessId\":1004,\"businessType\":\"1020\",\"type\":1"));
        assertEquals("3", ((TextView) browse.findViewById(R.id.tv_praise_num)).getText().toString());
        assertTrue(((SocialCarFriendTrendsViewData) data(feed).get(at[0])).isPraise());
    }

    /** Starts the activity last started, its intent marshalled as between two activities on a device (Robolectric hands the caller's objects over as they are). */
    static Activity startedAcrossProcess() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(activityClass(copy), copy).setup().get();
    }

    /** The circle detail page {@link #manage()} went through. */
    static Activity lastDetail;

    /** The social tab's circle tab → the circle detail, where the leader sees "管理" and opens the manage page. */
    static SocialCardClubManageActivity manage() {
        MainActivity main = SocialTabTest.main();
        TextView[] tab = new TextView[1];
        waitUntil(() -> (tab[0] = CirclesAndMyListsTest.circleTab(main, "G友圈自驾会")) != null);
        drainStarted(main);
        tab[0].performClick();
        Activity detail = started();
        View entry = detail.findViewById(R.id.tv_car_cycle_manage);
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        lastDetail = detail;
        entry.performClick();
        return (SocialCardClubManageActivity) started();
    }

    @Test
    public void theLeaderEditsTheIntro() {
        SocialCardClubManageActivity manage = manage();
        assertEquals("G友圈自驾会", ((TextView) manage.findViewById(R.id.tv_set_cycle_name)).getText().toString());
        drainStarted(manage);
        manage.findViewById(R.id.cl_intro).performClick();
        ShadowActivity.IntentForResult[] forResult = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (forResult[0] = shadowOf(manage).getNextStartedActivityForResult()) != null);
        assertEquals(4, forResult[0].requestCode);
        Activity edit = Robolectric.buildActivity(activityClass(forResult[0].intent), forResult[0].intent).setup().get();
        EditText input = edit.findViewById(R.id.et_input);
        input.setText("周末一起自驾，欢迎新车主");
        edit.findViewById(R.id.tv_save).performClick();
        shadowOf(manage).receiveResult(forResult[0].intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TextView intro = manage.findViewById(R.id.tv_set_intro);
        waitUntil(() -> "周末一起自驾，欢迎新车主".contentEquals(intro.getText()));
        assertEquals("周末一起自驾，欢迎新车主", intro.getText().toString());
        assertTrue(received("/community/circle/modifyCircle", "\"circleSynopsis\":\"周末一起自驾，欢迎新车主\""));
    }

    @Test
    public void theLeaderMovesTheCircleToAnotherCity() {
        SocialCardClubManageActivity manage = manage();
        drainStarted(manage);
        manage.findViewById(R.id.cl_location).performClick();
        ShadowActivity.IntentForResult[] forResult = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (forResult[0] = shadowOf(manage).getNextStartedActivityForResult()) != null);
        Activity cities = Robolectric.buildActivity(activityClass(forResult[0].intent), forResult[0].intent).setup().get();
        android.widget.LinearLayout list = cities.findViewById(R.id.ll_city_list);
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        shadowOf(manage).receiveResult(forResult[0].intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TextView location = manage.findViewById(R.id.tv_set_location);
        waitUntil(() -> "广州市".contentEquals(location.getText()));
        assertTrue(received("/community/circle/modifyCircle", "\"location\":\"广州市\""));
        assertEquals("广州市", location.getText().toString());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_city).getVisibility());
    }

    @Test
    public void theLeaderAcceptsAJoinRequest() {
        SocialCardClubManageActivity manage = manage();
        // one request waits: a red point on the detail's "管理", its count on the manage page
        assertEquals(View.VISIBLE, lastDetail.findViewById(R.id.view_red_point).getVisibility());
        assertEquals("1", ((TextView) manage.findViewById(R.id.tv_audit_count)).getText().toString());
        manage.findViewById(R.id.cl_add_car_club).performClick();
        Activity joins = started();
        RecyclerView rv = joins.findViewById(R.id.rv_member_request_list);
        waitUntil(() -> data(rv).size() == 1);
        assertEquals(View.VISIBLE, row(rv, 0, R.id.tv_is_agree).getVisibility());
        row(rv, 0, R.id.tv_is_agree).performClick();
        waitUntil(() -> received("/community/circle/handleMemberApply"));
        // the request's id and the decision (1 agree)
        assertTrue(received("/community/circle/handleMemberApply", "\"id\":\"31\"", "\"type\":\"1\""));
        TextView agreed = (TextView) row(rv, 0, R.id.tv_agreed);
        waitUntil(() -> agreed.getVisibility() == View.VISIBLE);
        assertEquals("已通过", agreed.getText().toString());
        // the manage page reloads the circle: no request left
        View count = manage.findViewById(R.id.tv_audit_count);
        waitUntil(() -> count.getVisibility() == View.GONE);
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void theLeaderMutesAMember() {
        SocialCardClubManageActivity manage = manage();
        manage.findViewById(R.id.cl_member_manage).performClick();
        Activity members = started();
        RecyclerView rv = members.findViewById(R.id.rv_friend_list);
        waitUntil(() -> data(rv).size() >= 2);
        assertEquals("主理人", ((SocialCarClubMemberViewData) data(rv).get(0)).getHeaderTip());
        row(rv, 1, R.id.iv_member_mange).performClick();
        // the popup's first item mutes, then the confirm dialog
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_item_up).performClick();
        int before = Backend.get().received.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> ((SocialCarClubMemberViewData) data(rv).get(1)).getForbidStatus() == 1);
        assertTrue(received(before, "/community/circle/forbiddenMember", "\"userId\":\"20002\"", "\"days\":1"));
        assertEquals(View.VISIBLE, row(rv, 1, R.id.iv_forbidden).getVisibility());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
