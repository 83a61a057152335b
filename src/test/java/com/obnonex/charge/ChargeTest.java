package com.obnonex.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.flyco.tablayout.SlidingTabLayout;
import com.obnonex.charge.share.activity.ChargeEvaluationActivity;
import com.obnonex.charge.share.activity.PaySettingActivity;
import com.obnonex.charge.share.activity.PileDetailActivity;
import com.obnonex.charge.share.activity.PileMainActivity;
import com.obnonex.charge.share.activity.PileSearchActivity;
import com.obnonex.widget.charge.dropmenu.typeview.TripleListView;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import ch.ielse.view.SwitchView;

/** Charging: the station list from the service tab's entry, its region filter, station detail, pay setting and rating. */
@RunWith(AppTestRunner.class)
public class ChargeTest {

    @Before
    public void logIn() {
        // the user store the login screen writes
        RuntimeEnvironment.getApplication().getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-charge").putString("login_userId", "u300").commit();
        // the modules' start, as after agreeing to the privacy policy (sets the charge API's host)
        com.welreria.mgbase.init.InitializeHelper.init(RuntimeEnvironment.getApplication(), true);
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** The activity the app started last (from a page or the application), built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from, Class<T> expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        assertTrue(await(() -> {
            next[0] = from != null ? shadowOf(from).getNextStartedActivity() : null;
            if (next[0] == null) next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null;
        }));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Opens the station list as the service tab's "充电桩" entry does. */
    static PileMainActivity openStationList() throws InterruptedException {
        RouterManager.navigation("/charge/PileMainActivity");
        return started(null, PileMainActivity.class);
    }

    static RecyclerView stations(Activity list) {
        return list.findViewById(R.id.rv_pile);
    }

    @Test
    public void regionFilterListsTheDistrictsStations() throws Exception {
        PileMainActivity list = openStationList();
        RecyclerView rv = stations(list);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 2));

        list.findViewById(R.id.tv_city).performClick();
        ViewGroup root = list.findViewById(R.id.rl_root);
        TripleListView<?, ?, ?> picker = (TripleListView<?, ?, ?>) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        ListView province = (ListView) picker.getChildAt(0);
        ListView city = (ListView) picker.getChildAt(1);
        ListView district = (ListView) picker.getChildAt(2);
        assertTrue(await(() -> province.getAdapter().getCount() == 2));
        province.performItemClick(null, 0, 0);
        assertTrue(await(() -> city.getAdapter().getCount() == 1));
        city.performItemClick(null, 0, 0);
        assertTrue(await(() -> district.getAdapter().getCount() == 2));
        district.performItemClick(null, 1, 1);

        assertTrue(await(() -> rv.getAdapter().getItemCount() == 1));
        assertEquals("徐汇区", ((TextView) list.findViewById(R.id.tv_city)).getText().toString());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("徐汇示例充电站", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_pile_name)).getText().toString());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/saicpower/1.0/screenStationWithoutEV")));
    }

    @Test
    public void stationDetailShowsInfoPilesAndComments() throws Exception {
        PileMainActivity list = openStationList();
        RecyclerView rv = stations(list);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 2));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();

        PileDetailActivity detail = started(list, PileDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_pile_name);
        assertTrue(await(() -> "上海示例充电站".equals(name.getText().toString())));
        assertEquals("1.3KM", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
        assertTrue(await(() -> detail.findViewById(R.id.tv_stop) != null
                && "前两小时免费".equals(((TextView) detail.findViewById(R.id.tv_stop)).getText().toString())));
        SlidingTabLayout tabs = detail.findViewById(R.id.tab_slide);
        assertTrue(await(() -> "电站列表(3)".equals(tabs.getTitleView(1).getText().toString())));
        assertTrue(await(() -> "用户评价(1)".equals(tabs.getTitleView(2).getText().toString())));
    }

    @Test
    public void stationPhotoOpensInThePhotoViewer() throws Exception {
        PileDetailActivity detail = openDetail("S1001");
        TextView name = detail.findViewById(R.id.tv_pile_name);
        assertTrue(await(() -> "上海示例充电站".equals(name.getText().toString())));
        // no pictures of its own: the operator's default picture
        detail.findViewById(R.id.iv_pile_img).performClick();
        com.welreria.mgbase.activity.PhotoViewActivity viewer = started(detail, com.welreria.mgbase.activity.PhotoViewActivity.class);
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(com.welreria.mgbase.R.id.vp_photo);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(((android.widget.ImageView) pager.getChildAt(0)).getDrawable());
        assertEquals("1 / 1", ((TextView) viewer.findViewById(com.welreria.mgbase.R.id.tv_photo_index)).getText().toString());
    }

    @Test
    public void paySettingOpensTheAgreementInAlipay() throws Exception {
        LoginUserUtil.setVin("LSJA0000000000001");
        RouterManager.navigation("/charge/PaySettingActivity");
        PaySettingActivity pay = started(null, PaySettingActivity.class);
        SwitchView sw = pay.findViewById(R.id.sv_sencondary_pwd);
        sw.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();

        Intent[] alipay = new Intent[1];
        assertTrue(await(() -> (alipay[0] = shadowOf(pay).getNextStartedActivity()) != null));
        assertTrue(alipay[0].getDataString().startsWith("alipays://platformapi/startapp?appId=20000067&url=https://pay.example/agreement?vin=LSJA0000000000001"));
        // back from Alipay: the switch stays on and can no longer be turned off here
        shadowOf(pay).receiveResult(alipay[0], Activity.RESULT_OK, null);
        assertTrue(sw.isOpened());
        assertTrue(!sw.isEnabled());
    }

    @Test
    public void ratingIsSentAndShowsInTheStationsComments() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("string_orderId", "O9001");
        bundle.putString("string_chargingStationId", "S1001");
        bundle.putString("string_chargingStationName", "上海示例充电站");
        bundle.putBoolean("boolean_isReturnOrder", true);
        RouterManager.navigation("/charge/ChargeEvaluationActivity", bundle);
        ChargeEvaluationActivity rate = started(null, ChargeEvaluationActivity.class);
        assertEquals("上海示例充电站", ((TextView) rate.findViewById(R.id.tv_standName)).getText().toString());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_evaluation)).setText("桩很好找");
        assertEquals("4/200", ((TextView) rate.findViewById(R.id.tv_fontcount)).getText().toString());
        rate.findViewById(R.id.btn_publish).performClick();

        assertTrue(await(rate::isFinishing));
        com.obnonex.charge.share.activity.EvaluationFinishActivity done =
                started(rate, com.obnonex.charge.share.activity.EvaluationFinishActivity.class);
        assertEquals("返回订单", ((TextView) done.findViewById(R.id.tv_finish)).getText().toString());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/saicpower/1.0/comitComent") && r.contains("O9001")));
        // the new comment heads the station's comment list
        PileDetailActivity detail = openDetail("S1001");
        SlidingTabLayout tabs = detail.findViewById(R.id.tab_slide);
        assertTrue(await(() -> "用户评价(2)".equals(tabs.getTitleView(2).getText().toString())));
    }

    @Test
    public void searchShowsHistoryAndFindsPlaces() throws Exception {
        // a place picked before (the search page keeps it in the user's store)
        LoginUserUtil.setPileSearchKey("人民广场");
        PileMainActivity list = openStationList();
        list.findViewById(R.id.tv_search).performClick();
        PileSearchActivity search = started(list, PileSearchActivity.class);
        RecyclerView record = search.findViewById(R.id.rv_record);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_his_search).getVisibility());
        assertEquals(1, record.getAdapter().getItemCount());
        record.measure(0, 0);
        record.layout(0, 0, 1080, 1920);
        record.getChildAt(0).performClick();

        EditText input = search.findViewById(R.id.et_search);
        assertEquals("人民广场", input.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_search_result).getVisibility());
        // AMap's search SDK asks AMap's web service (its stand-in: AmapEndpoints): the matching places are listed
        RecyclerView result = search.findViewById(R.id.rv_search_result);
        assertTrue(await(() -> result.getAdapter().getItemCount() == 2));
        result.measure(0, 0);
        result.layout(0, 0, 1080, 1920);
        assertTrue(shows(result, "人民广场地铁站") && shows(result, "黄浦区"));

        search.findViewById(R.id.iv_del_pile_search_record).performClick();
        assertTrue(LoginUserUtil.getPileSearchKey().isEmpty());
    }

    @Test
    public void placesFoundAfterASearchWithoutResultsAreShown() throws Exception {
        PileMainActivity list = openStationList();
        list.findViewById(R.id.tv_search).performClick();
        PileSearchActivity search = started(list, PileSearchActivity.class);
        View page = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("火星");
        assertTrue(await(() -> shows(page, "未搜索到")));
        input.setText("人民广场");
        RecyclerView result = search.findViewById(R.id.rv_search_result);
        assertTrue(await(() -> result.getAdapter().getItemCount() == 2));
        // the places found replace the "nothing found" notice
        assertTrue(!shows(page, "未搜索到"));
    }

    /** Whether a shown text of the view tree holds the text. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static PileDetailActivity openDetail(String stationId) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_pileDetailReq",
                new com.obnonex.bean.remoterequest.pile.PileDetailReq(stationId, "31.2", "121.4", "token-charge"));
        RouterManager.navigation("/charge/PileDetailActivity", bundle);
        return started(null, PileDetailActivity.class);
    }
}
