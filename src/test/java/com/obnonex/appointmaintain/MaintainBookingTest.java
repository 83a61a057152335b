package com.obnonex.appointmaintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainAppointSuccessfulActivity;
import com.obnonex.appointmaintain.activity.MaintainDealerActivity;
import com.obnonex.appointmaintain.activity.MaintainMainActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderSubmitActivity;
import com.obnonex.appointmaintain.activity.MaintainToShopActivity;
import com.obnonex.appointmaintain.widget.MaintainOrderReasonDialog;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Maintenance booking: home with the service items, confirm page with dealer and time, the order at the backend. */
@RunWith(AppTestRunner.class)
public class MaintainBookingTest {

    public static void login() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-maintain").putString("login_userId", "u300").commit();
    }

    /** A maintenance booking as the backend stand-in keeps it. */
    static Map<?, ?> booking(String id) {
        for (Object o : (java.util.List<?>) Backend.get().store.get("maintain.orders")) {
            if (id.equals(((Map<?, ?>) o).get("bookingOrderId"))) return (Map<?, ?>) o;
        }
        throw new AssertionError("no booking " + id);
    }

    /** Opens the screen the app started last (ARouter starts from the application context). */
    public static Activity next(Class<? extends Activity> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        FeedbackTest.await(() -> {
            // RouterManager starts from the top activity it knows, or the application; screens an
            // earlier test left open may hold other intents, which are passed over
            java.util.List<Object> hosts = new java.util.ArrayList<>(com.blankj.utilcode.util.ActivityUtils.getActivityList());
            hosts.add(RuntimeEnvironment.getApplication());
            for (Object h : hosts) {
                for (Intent i; found[0] == null && (i = h instanceof Activity ? shadowOf((Activity) h).getNextStartedActivity()
                        : shadowOf((Application) h).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull(expected.getSimpleName(), found[0]);
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    /** Waits for a condition as FeedbackTest.await does, letting the main looper's clock run a frame each time (layout is a frame callback). */
    public static boolean settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** Hands a picker's result back to the screen that asked for it (as the framework does on finish). */
    public static void returnResult(Activity caller, Activity picker, int requestCode) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void booksMaintenanceFromServiceHome() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build("/mgMaintainn/MaintainMainPage").navigation();
        Activity home = next(MaintainMainActivity.class);
        assertTrue(FeedbackTest.await(() -> {
            RecyclerView list = home.findViewById(R.id.rv_appoint_maintain);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        }));
        RecyclerView items = home.findViewById(R.id.rv_appoint_maintain);
        // two items are ticked and booked: oil change (399) and oil filter (59)
        items.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        assertTrue(settle(() -> items.getChildAt(1).findViewById(R.id.iv_checked).isSelected()));
        items.getChildAt(2).findViewById(R.id.iv_checked).performClick();
        assertTrue(settle(() -> items.getChildAt(2).findViewById(R.id.iv_checked).isSelected()));
        home.findViewById(R.id.tv_maintain_confirm).performClick();
        Activity confirm = next(MaintainOrderSubmitActivity.class);
        // the dealer picker (location permission granted) lists the outlets; the first is chosen
        confirm.findViewById(R.id.rl_store).performClick();
        Activity dealers = next(MaintainDealerActivity.class);
        // its city filter over the list draws the hot city and the cities under their initial; a city row picks the
        // city, the filter closes and the outlets are searched in that city
        RecyclerView dealerList = dealers.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> dealerList.getAdapter() != null && dealerList.getAdapter().getItemCount() > 0 && dealerList.getChildCount() > 0));
        Object firstFound = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) dealerList.getAdapter()).getData().get(0);
        dealers.findViewById(R.id.city).performClick();
        RecyclerView[] hot = new RecyclerView[1];
        RecyclerView[] cities = new RecyclerView[1];
        assertTrue(settle(() -> (hot[0] = dealers.findViewById(R.id.hot_city_recycler)) != null && hot[0].getChildCount() == 1
                && (cities[0] = dealers.findViewById(R.id.city_recycler)) != null && cities[0].getChildCount() == 2));
        assertEquals("上海市", ((TextView) hot[0].getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("S", ((TextView) cities[0].getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海市", ((TextView) cities[0].getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        cities[0].getChildAt(1).performClick();
        assertTrue(settle(() -> dealers.findViewById(R.id.city_recycler) == null));
        assertEquals("上海市", ((TextView) dealers.findViewById(R.id.city)).getText().toString());
        assertTrue(FeedbackTest.await(() -> Backend.get().received.stream().anyMatch(r -> r.contains("/saicas/1.0/getDealerInfoAfterSaleList")
                && java.net.URLDecoder.decode(r, java.nio.charset.StandardCharsets.UTF_8).contains("\"curr_city_name\":\"上海市\""))));
        // the city's outlets replace the list
        assertTrue(settle(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) dealerList.getAdapter()).getData().get(0) != firstFound
                && dealerList.findViewHolderForAdapterPosition(0) != null));
        dealerList.getChildAt(0).findViewById(R.id.iv_dealer).performClick();
        dealers.findViewById(R.id.tv_save_dealer).performClick();
        returnResult(confirm, dealers, 101);
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) confirm.findViewById(R.id.tv_store_name)).getText().toString());
        // the outlet's labour for the two items: a row each, their sum as the labour fee, and the total the price
        // server makes of parts and labour (458 + 150)
        ViewGroup labour = confirm.findViewById(R.id.ll_time_gross);
        TextView total = confirm.findViewById(R.id.tv_total);
        assertTrue(FeedbackTest.await(() -> labour.getChildCount() == 2 && total.getText().toString().equals(confirm.getString(R.string.maintain_renminbi, "608.00"))));
        assertEquals("更换机油工时", ((TextView) labour.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(confirm.getString(R.string.maintain_renminbi, "100.00"), ((TextView) labour.getChildAt(0).findViewById(R.id.price)).getText().toString());
        assertEquals("更换机油滤清器工时", ((TextView) labour.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(confirm.getString(R.string.maintain_renminbi, "50.00"), ((TextView) labour.getChildAt(1).findViewById(R.id.price)).getText().toString());
        assertEquals(confirm.getString(R.string.maintain_renminbi, "150.00"), ((TextView) confirm.findViewById(R.id.tv_man_fee)).getText().toString());
        assertEquals(confirm.getString(R.string.maintain_renminbi, "608.00"), ((TextView) confirm.findViewById(R.id.tv_actual_amount)).getText().toString());
        // the arrival time: the first free morning slot
        confirm.findViewById(R.id.rl_toshop_time).performClick();
        Activity times = next(MaintainToShopActivity.class);
        RecyclerView morning = times.findViewById(R.id.rv_morning);
        assertTrue(FeedbackTest.await(() -> morning.getAdapter() != null && morning.getChildCount() > 0));
        morning.getChildAt(0).findViewById(R.id.tv_time).performClick();
        times.findViewById(R.id.tv_save_time).performClick();
        returnResult(confirm, times, 102);
        String when = ((TextView) confirm.findViewById(R.id.tv_to_shop_time)).getText().toString();
        assertTrue(when, when.endsWith("09:00"));
        ((TextView) confirm.findViewById(R.id.et_name)).setText("张三");
        ((TextView) confirm.findViewById(R.id.et_phone)).setText("13800000000");
        // pay at the outlet: the second row of the pay method picker
        confirm.findViewById(R.id.rl_pay_method).performClick();
        ViewGroup decor = (ViewGroup) confirm.getWindow().getDecorView();
        View picker = decor.getChildAt(decor.getChildCount() - 1);
        ((android.widget.NumberPicker) find(picker, android.widget.NumberPicker.class)).setValue(1);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(confirm.getString(R.string.maintain_offline_pay), ((TextView) confirm.findViewById(R.id.tv_pay_method)).getText().toString());
        confirm.findViewById(R.id.tv_submit_order).performClick();

        // paid at the outlet: the success page for the new booking
        Activity done = next(MaintainAppointSuccessfulActivity.class);
        assertTrue(done instanceof MaintainAppointSuccessfulActivity);
        String uoId = done.getIntent().getStringExtra("uoId");
        Map<?, ?> booking = booking(uoId);
        assertEquals("张三", booking.get("name"));
        assertEquals("13800000000", booking.get("tel"));
        assertEquals("MQ2149", ((Map<?, ?>) booking.get("dealerInfoDto")).get("ascCode"));
        assertEquals("09:00", booking.get("reservationPeriod"));
        // the order carries the labour: its fee, its rows in the order shown, and the total with it
        assertEquals("150.0", booking.get("laborCost"));
        assertEquals("458.0", booking.get("partsTotalAmount"));
        assertEquals("608.0", booking.get("totalAmount"));
        java.util.List<?> costs = (java.util.List<?>) booking.get("serviceCostDtos");
        assertEquals(2, costs.size());
        assertEquals("更换机油工时", ((Map<?, ?>) costs.get(0)).get("laborDesc"));
        assertEquals("更换机油滤清器工时", ((Map<?, ?>) costs.get(1)).get("laborDesc"));
    }

    /** A dealer tapped a second time is unmarked: save then asks for a dealer and the picker stays open. */
    @Test
    public void unmarkedDealerIsNotSaved() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build("/mgMaintainn/maintainedealerpage").navigation();
        Activity dealers = next(MaintainDealerActivity.class);
        RecyclerView dealerList = dealers.findViewById(R.id.recycler_view);
        assertTrue(FeedbackTest.await(() -> dealerList.getAdapter() != null && dealerList.getChildCount() > 0));
        dealerList.getChildAt(0).findViewById(R.id.iv_dealer).performClick();
        assertTrue(settle(() -> dealerList.getChildAt(0).findViewById(R.id.iv_dealer).isSelected()));
        dealerList.getChildAt(0).findViewById(R.id.iv_dealer).performClick();
        assertTrue(settle(() -> !dealerList.getChildAt(0).findViewById(R.id.iv_dealer).isSelected()));
        dealers.findViewById(R.id.tv_save_dealer).performClick();
        assertTrue(!dealers.isFinishing());
    }

    /** The arrival time page opened with no time chosen before: the slot picked is saved and handed back. */
    @Test
    public void arrivalTimeIsSavedWithoutAPreselectedOne() throws Exception {
        login();
        ARouter.getInstance().build("/mgMaintainn/maintainetoshoptimepage").withString("key_dealer_code", "MQ2149")
                .withString("from_activity", "/mgMaintainn/maintainOrderConfirmPage").navigation();
        Activity times = next(MaintainToShopActivity.class);
        RecyclerView morning = times.findViewById(R.id.rv_morning);
        assertTrue(FeedbackTest.await(() -> morning.getAdapter() != null && morning.getChildCount() > 0));
        morning.getChildAt(0).findViewById(R.id.tv_time).performClick();
        times.findViewById(R.id.tv_save_time).performClick();
        assertTrue(times.isFinishing());
        assertEquals("09:00", ((com.obnonex.bean.remoteresponse.service.MainToShopTimeBean) shadowOf(times).getResultIntent()
                .getSerializableExtra("toshop_time_key")).time);
    }

    /** A car whose run type is not 1 gets the all-models list: the items ticked there are priced into the total. */
    @Test
    public void allModelsListTotalsTheTickedItems() throws Exception {
        login();
        Backend.get().store.put("maintain.runType", "2");
        try {
            ARouter.getInstance().build("/mgMaintainn/MaintainMainPage").navigation();
            Activity home = next(MaintainMainActivity.class);
            RecyclerView[] list = new RecyclerView[1];
            assertTrue(settle(() -> (list[0] = home.findViewById(R.id.rv_appoint_maintain)) != null
                    && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 4 && list[0].getChildCount() > 2));
            RecyclerView items = list[0];
            items.getChildAt(1).findViewById(R.id.iv_checked).performClick();
            assertTrue(settle(() -> items.getChildAt(1).findViewById(R.id.iv_checked).isSelected()));
            items.getChildAt(2).findViewById(R.id.iv_checked).performClick();
            // oil change (399) and oil filter (59)
            assertTrue(settle(() -> home.getString(R.string.maintain_renminbi, "458.00")
                    .equals(((TextView) home.findViewById(R.id.tv_total)).getText().toString())));
        } finally {
            Backend.get().store.remove("maintain.runType");
        }
    }

    /** A booking the backend already holds for the user (status 0: waiting for the outlet to confirm). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seedBooking(String id) {
        Map<String, Object> b = new java.util.LinkedHashMap<>();
        b.put("id", id);
        b.put("bookingOrderId", id);
        b.put("uniOrderId", "U" + id);
        b.put("orderStatus", "0");
        b.put("asType", "1");
        b.put("name", "李四");
        b.put("tel", "13900000000");
        b.put("licenseNo", "沪A12345");
        b.put("reservationDate", "2026-12-20");
        b.put("reservationPeriod", "10:00");
        b.put("createDate", 1700000000000L);
        b.put("reservationServiceItemDtos", java.util.List.of(Map.of("serviceItemName", "S001", "itemPartName", "机油 5W-30",
                "partCode", "P10001", "partPrice", "399.0", "partCount", "1")));
        b.put("dealerInfoDto", Map.of("ascCode", "MQ2149", "ascFullname", "上海示例汽车销售服务有限公司",
                "companyAddress", "上海市黄浦区示例路1号", "hotLine", "021-00000001", "lat", 31.23, "lng", 121.47));
        ((java.util.List<Object>) Backend.get().store.computeIfAbsent("maintain.orders", k -> new java.util.ArrayList<>())).add(b);
        return b;
    }

    @Test
    public void detailShowsBookingAndCancelsWithReason() throws Exception {
        login();
        seedBooking("BO9001");
        // as the order list opens it (OrderAdapter)
        ARouter.getInstance().build("/mgMaintainn/maintainorderdetailPage").withString("uoId", "BO9001")
                .withString("order_status", "0").navigation();
        Activity detail = next(com.obnonex.appointmaintain.activity.MaintainDetailActivity.class);
        TextView owner = detail.findViewById(R.id.tv_owner_name);
        assertTrue(FeedbackTest.await(() -> "李四 13900000000".equals(owner.getText().toString())));
        TextView cancel = detail.findViewById(R.id.tv_cancel_maintain);
        assertEquals(detail.getString(R.string.maintain_btn_cancel_order), cancel.getText().toString());

        cancel.performClick();
        assertTrue(FeedbackTest.await(() -> ShadowDialog.getLatestDialog() instanceof MaintainOrderReasonDialog));
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ((TextView) reasons.findViewById(R.id.et_other_reason)).setText("临时出差");
        reasons.findViewById(R.id.tv_confirm).performClick();
        assertTrue(FeedbackTest.await(detail::isFinishing));
        assertEquals("4", booking("BO9001").get("orderStatus"));
        assertEquals("临时出差", booking("BO9001").get("cancelReason"));
    }
}
