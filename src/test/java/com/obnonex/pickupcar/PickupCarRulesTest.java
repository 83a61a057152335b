package com.obnonex.pickupcar;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.feedback.FeedbackTest.await;
import static com.obnonex.pickupcar.PickupCarTest.detail;
import static com.obnonex.pickupcar.PickupCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.MaintainBookingTest;
import com.obnonex.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.obnonex.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.obnonex.pickupcar.activity.PickupCarIntroductionActivity;
import com.obnonex.pickupcar.activity.PickupCarSetPlateNumActivity;
import com.obnonex.pickupcar.dialog.TipDialog;
import com.welreria.mg.AppTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the pick-up screens rest on: bottom bar by order status, the refund form's limit, the plate check, no booking, the apply form's checks and the delivery branch. */
@RunWith(AppTestRunner.class)
public class PickupCarRulesTest {

    @Before
    public void setUp() {
        MaintainBookingTest.login();
    }

    /** A copy of the paid seed order under another uoId, its pick-up in the given state. */
    @SuppressWarnings("unchecked")
    static String seed(String uoId, int status, String edStatus, String refundStatus, String refundId) {
        Map<String, Object> order = new LinkedHashMap<>(PickupCarTest.order("U1002"));
        Map<String, Object> take = new LinkedHashMap<>(PickupCarTest.take("U1002"));
        take.put("id", "T" + uoId);
        take.put("status", status);
        take.put("edStatus", edStatus);
        take.put("refundStatus", refundStatus);
        take.put("refundId", refundId);
        order.put("uoId", uoId);
        order.put("takeInfo", take);
        ((Map<String, Object>) Backend.get().store.get("pickup.orders")).put(uoId, order);
        return uoId;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bottomBarFollowsTheOrderStatus() throws Exception {
        // driver on the way: refund only while the driver has not set out (edStatus 0/2/4/6), the driver can be called
        PickUpCarOrderDetailActivity early = detail(seed("U2001", 3, "2", null, null));
        assertTrue(shown(early, R.id.ll_bottom_view) && shown(early, R.id.tv_call_driver_phone));
        assertEquals("申请退款", text(early, R.id.button_middle));
        PickUpCarOrderDetailActivity late = detail(seed("U2002", 3, "1", null, null));
        assertFalse(shown(late, R.id.ll_bottom_view));
        // refunded: the button opens the refund detail; without a refund id it only says so
        PickUpCarOrderDetailActivity refunded = detail(seed("U2003", 10, "0", "2", null));
        assertEquals("已退款", text(refunded, R.id.button_middle));
        refunded.findViewById(R.id.button_middle).performClick();
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast());
        // cancelled without a refund: no bottom bar
        PickupCarTest.order(seed("U2004", 9, "0", null, null)).put("carNo", "");
        PickUpCarOrderDetailActivity cancelled = detail("U2004");
        assertFalse(shown(cancelled, R.id.ll_bottom_view));
        // no plate number: the VIN shows
        assertEquals("LSJA24U66MG000001", text(cancelled, R.id.tv_plate_num));
    }

    @Test
    public void refundExplanationStopsAtFiftyCharacters() throws Exception {
        ARouter.getInstance().build("/mgPickupCar/refundApplyPage").withString("string_orderId", "TU1002")
                .withDouble("price", 12.5).navigation();
        Activity apply = next(PickUpCarRefundApplyActivity.class);
        assertEquals("12.50", text(apply, R.id.view_price));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 6; i++) longText.append("一二三四五六七八九十");
        ((TextView) apply.findViewById(R.id.view_reason_content)).setText(longText);
        assertTrue(await(() -> text(apply, R.id.view_reason_content).length() == 50));
        assertEquals("50/50", text(apply, R.id.text_count));
    }

    @Test
    public void plateNeedsMoreThanFiveCharactersAndTheRightForm() throws Exception {
        ARouter.getInstance().build("/mgPickupCar/setPlateNumPage").withString("key_platenum", "沪B1234").navigation();
        Activity plate = next(PickupCarSetPlateNumActivity.class);
        assertEquals("沪", text(plate, R.id.tv_plate_province));
        assertFalse(plate.findViewById(R.id.btn_save_plate).isEnabled());
        ((TextView) plate.findViewById(R.id.et_plate_num)).setText("b12_45");
        assertEquals("B12_45", text(plate, R.id.et_plate_num));
        assertTrue(plate.findViewById(R.id.btn_save_plate).isEnabled());
        plate.findViewById(R.id.btn_save_plate).performClick();
        assertFalse(plate.isFinishing());
        assertEquals("请输入正确车牌", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHongKongPlatePickedFromTheProvinceWheelIsSaved() throws Exception {
        ARouter.getInstance().build("/mgPickupCar/setPlateNumPage").navigation();
        Activity plate = next(PickupCarSetPlateNumActivity.class);
        plate.findViewById(R.id.tv_plate_province).performClick();
        for (int i = 0; i < 31; i++) plate.findViewById(R.id.iv_down).performClick(); // 京 … 蒙, 港
        plate.findViewById(R.id.tv_sure).performClick();
        assertEquals("港", text(plate, R.id.tv_plate_province));
        ((TextView) plate.findViewById(R.id.et_plate_num)).setText("a12345");
        plate.findViewById(R.id.btn_save_plate).performClick();
        assertTrue(await(plate::isFinishing));
        assertEquals("港A12345", org.robolectric.Shadows.shadowOf(plate).getResultIntent().getStringExtra("key_platenum"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutABookingTheIntroOnlyTells() throws Exception {
        List<Object> bookings = (List<Object>) Backend.get().store.get("pickup.bookings");
        Backend.get().store.put("pickup.bookings", new ArrayList<>());
        try {
            ARouter.getInstance().build("/mgPickupCar/introPage").navigation();
            Activity intro = next(PickupCarIntroductionActivity.class);
            intro.findViewById(R.id.apply).performClick();
            assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            Backend.get().store.put("pickup.bookings", bookings);
        }
    }

    /**
     * The send-car page (as the booking detail opens it): an incomplete form sends nothing; a delivery order
     * (type 2) shows its address and slot start and end in the detail's delivery rows.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void sendCarApplyChecksTheFormAndMakesADeliveryOrder() throws Exception {
        Map<String, Object> booking = ((List<Map<String, Object>>) Backend.get().store.get("pickup.bookings")).get(0);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("pickupcarorderbean", new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(booking),
                com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean.DataBean.class));
        com.welreria.mgbase.util.RouterManager.navigation("/mgPickupCar/sendCarApplyPage", bundle);
        Activity apply = next(com.obnonex.pickupcar.activity.PickupCarSendCarApplyActivity.class);
        android.view.ViewGroup history = apply.findViewById(R.id.ll_history_address);
        assertTrue(await(() -> history.getChildCount() > 0));
        int sent = Backend.get().received.size();
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals(apply.getString(R.string.pickupcar_apply_incomplete), ShadowToast.getTextOfLatestToast());

        history.getChildAt(history.getChildCount() - 1).performClick(); // its city comes with it
        PickupCarTest.pickSlot(apply, 0);
        Thread.sleep(1100); // the button takes one tap a second
        apply.findViewById(R.id.tv_submit).performClick();
        Activity detail = next(PickUpCarOrderDetailActivity.class);
        assertTrue(await(() -> "人民广场".equals(text(detail, R.id.tv_sendoff_address))));
        assertEquals("2026-12-20 09:00", text(detail, R.id.tv_sendoff_start_time));
        assertEquals("2026-12-20 10:00", text(detail, R.id.tv_sendoff_end_time));
        assertEquals(1, Backend.get().received.subList(sent, Backend.get().received.size()).stream()
                .filter(r -> r.contains("createOrderV2") && r.contains("%22orderType%22%3A%222%22")).count());
    }
}
