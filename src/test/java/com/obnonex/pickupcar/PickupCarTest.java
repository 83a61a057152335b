package com.obnonex.pickupcar;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.returnResult;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static com.obnonex.feedback.FeedbackTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.MaintainBookingTest;
import com.obnonex.mg_screenshot_feedback.ScreenshotFeedbackTest;
import com.obnonex.pickupcar.activity.PickUpCarOrderCommentActivity;
import com.obnonex.pickupcar.activity.PickUpCarOrderDetailActivity;
import com.obnonex.pickupcar.activity.PickUpCarRefundApplyActivity;
import com.obnonex.pickupcar.activity.PickUpCarRefundDetailActivity;
import com.obnonex.pickupcar.activity.PickUpServiceCheckCommentActivity;
import com.obnonex.pickupcar.activity.PickUpServiceCheckPicActivity;
import com.obnonex.pickupcar.activity.PickUpServiceSearchActivity;
import com.obnonex.pickupcar.activity.PickupCarGetCarApplyActivity;
import com.obnonex.pickupcar.activity.PickupCarChooseOrderActivity;
import com.obnonex.pickupcar.activity.PickupCarIntroductionActivity;
import com.obnonex.pickupcar.activity.RemoveVehicleTakephotoListActivity;
import com.obnonex.pickupcar.dialog.PickupRefundDialog;
import com.welreria.mg.AppTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Pick-up and delivery: intro and order choice, the pick-up apply page, the pick-up order detail with refund, cancel, rating and driver map. */
@RunWith(AppTestRunner.class)
public class PickupCarTest {

    @Before
    public void setUp() {
        MaintainBookingTest.login();
    }

    /** The pick-up order as the backend stand-in keeps it (uoId U100n, its status n). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> order(String uoId) {
        return (Map<String, Object>) ((Map<String, Object>) Backend.get().store.get("pickup.orders")).get(uoId);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> take(String uoId) {
        return (Map<String, Object>) order(uoId).get("takeInfo");
    }

    /** Opens a pick-up order's detail as the maintenance booking detail does (key uoId). */
    static PickUpCarOrderDetailActivity detail(String uoId) throws InterruptedException {
        ARouter.getInstance().build("/mgPickupCar/orderDetailPage").withString("uoId", uoId).navigation();
        PickUpCarOrderDetailActivity detail = (PickUpCarOrderDetailActivity) next(PickUpCarOrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        assertTrue(await(() -> status.getText().length() > 0));
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a row of the reason dialog that is showing. */
    static void pickReason(int row) throws InterruptedException {
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof PickupRefundDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.lv_reason);
        reasons.performItemClick(reasons.getAdapter().getView(row, null, reasons), row, row);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void maintenanceBookingOpensItsPickupOrder() throws Exception {
        // a booking in the workshop (status 10) whose car was picked up: pick-up order U1008
        Map<String, Object> booking = new java.util.LinkedHashMap<>(((java.util.List<Map<String, Object>>) Backend.get().store.get("pickup.bookings")).get(0));
        booking.put("bookingOrderId", "BO9100");
        booking.put("id", "BO9100");
        booking.put("orderStatus", "10");
        booking.put("reservationServiceItemDtos", java.util.List.of());
        booking.put("padcOrder", Map.of("getOrderId", "TU1008", "getOrderStatus", 8, "getOrderUid", "U1008"));
        java.util.List<Object> bookings = (java.util.List<Object>) Backend.get().store.computeIfAbsent("maintain.orders", k -> new java.util.ArrayList<>());
        bookings.add(booking);
        try {
            openPickupFromBooking();
        } finally {
            bookings.remove(booking); // the maintenance part's lists stay as they were
        }
    }

    private void openPickupFromBooking() throws Exception {
        ARouter.getInstance().build("/mgMaintainn/maintainNoOrderDetailPage").withString("uoId", "BO9100")
                .withString("order_status", "10").navigation();
        Activity bookingDetail = next(com.obnonex.appointmaintain.activity.MaintainAppointmentDetailActivity.class);
        TextView pickup = bookingDetail.findViewById(com.obnonex.appointmaintain.R.id.tv_fetch_car_or_pay);
        assertTrue(await(() -> bookingDetail.getString(com.obnonex.appointmaintain.R.string.maintain_btn_get_cat_detail)
                .equals(pickup.getText().toString())));
        pickup.performClick();
        Activity detail = next(PickUpCarOrderDetailActivity.class);
        assertTrue(await(() -> "已评价".equals(text(detail, R.id.tv_order_status))));
        assertEquals("TU1008", text(detail, R.id.tv_pickup_id));
    }

    @Test
    public void introLeadsToTheBookingsThatCanTakeAPickup() throws Exception {
        ARouter.getInstance().build("/mgPickupCar/introPage").navigation();
        Activity intro = next(PickupCarIntroductionActivity.class);
        assertEquals(3, ((android.view.ViewGroup) intro.findViewById(R.id.ll_content)).getChildCount());
        intro.findViewById(R.id.apply).performClick();
        Activity choose = next(PickupCarChooseOrderActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("BO9001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dealer_name)).getText().toString());
    }

    @Test
    public void paidOrderIsRefundedWithAReason() throws Exception {
        PickUpCarOrderDetailActivity detail = detail("U1002");
        assertEquals("已付款", text(detail, R.id.tv_order_status));
        TextView refund = detail.findViewById(R.id.button_middle);
        assertEquals("申请退款", refund.getText().toString());
        refund.performClick();
        PickUpCarRefundApplyActivity apply = (PickUpCarRefundApplyActivity) next(PickUpCarRefundApplyActivity.class);
        assertEquals("89.00", text(apply, R.id.view_price));
        // the refund rules, from the form's title bar
        apply.findViewById(R.id.toolbar_right).performClick();
        Activity rules = next(com.obnonex.pickupcar.activity.PickUpCarRefundRegulationActivity.class);
        assertEquals(rules.getString(R.string.pickupcar_refund_tip1), text(rules, R.id.view_tip1));
        apply.findViewById(R.id.view_reason).performClick();
        pickReason(1);
        assertEquals("司机未按时到达", text(apply, R.id.view_reason));
        ((TextView) apply.findViewById(R.id.view_reason_content)).setText("等了半小时");
        apply.findViewById(R.id.view_commit).performClick();

        Activity refundDetail = next(PickUpCarRefundDetailActivity.class);
        assertTrue(await(() -> "退款中".equals(text(refundDetail, R.id.tv_refund_status))));
        assertEquals("等了半小时", text(refundDetail, R.id.tv_refund_remark));
        assertEquals("司机未按时到达", take("U1002").get("cancelReason"));
        // the detail reloads on the refund event: refunding, its button opens the refund detail
        assertTrue(await(() -> "退款中".equals(refund.getText().toString())));
    }

    @Test
    public void unpaidOrderIsPaidOrCancelled() throws Exception {
        PickUpCarOrderDetailActivity detail = detail("U1001");
        assertEquals("应付金额 ￥89.00", text(detail, R.id.tv_real_price));
        // pay: the provider takes the amount and pay id from the order and opens the payment page
        TextView pay = detail.findViewById(R.id.button_right);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        Activity payment = next(com.welreria.mgbase.pay.PaymentModeActivity.class);
        assertEquals("\uffe589.00", ((TextView) payment.findViewById(com.welreria.mgbase.R.id.tv_pay_price)).getText().toString());
        payment.finish();
        TextView cancel = detail.findViewById(R.id.button_middle);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        pickReason(0);
        assertTrue(await(() -> "已取消".equals(text(detail, R.id.tv_order_status))));
        assertEquals(9, ((Number) take("U1001").get("status")).intValue());
        assertEquals("行程有变", take("U1001").get("cancelReason"));
    }

    @Test
    public void finishedOrderIsRatedAndTheRatingShows() throws Exception {
        PickUpCarOrderDetailActivity detail = detail("U1007");
        TextView rate = detail.findViewById(R.id.button_right);
        assertEquals("评价", rate.getText().toString());
        rate.performClick();
        Activity comment = next(PickUpCarOrderCommentActivity.class);
        ((TextView) comment.findViewById(R.id.view_pickup_comment_edit)).setText("服务周到");
        comment.findViewById(R.id.tv_commit).performClick();
        assertTrue(await(comment::isFinishing));
        assertTrue(await(() -> "查看评价".equals(rate.getText().toString())));

        Thread.sleep(1100); // the button takes one tap a second
        rate.performClick();
        Activity check = next(PickUpServiceCheckCommentActivity.class);
        assertTrue(await(() -> "服务周到".equals(text(check, R.id.view_comment_content))));
        assertEquals(check.getString(R.string.pickupcar_pickup_car), text(check, R.id.view_pickup_layout_title));
    }

    @Test
    public void photoPickedForTheRatingShowsInItsGrid() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_20211102.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Robolectric.setupContentProvider(ScreenshotFeedbackTest.Media.class, MediaStore.AUTHORITY);
        ScreenshotFeedbackTest.Media.set(photo.getPath(), System.currentTimeMillis() / 1000);
        // as the order list opens the rating of a pick-up order
        ARouter.getInstance().build("/mgPickupCar/orderCommentPage").withString("string_orderId", "U1007")
                .withSerializable("TYPE", com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean.Type.TAKE).navigation();
        Activity comment = next(PickUpCarOrderCommentActivity.class);
        RecyclerView grid = comment.findViewById(R.id.pickup_recycler);
        assertTrue(settle(() -> grid.getChildCount() == 1)); // the add tile
        grid.getChildAt(0).performClick();
        Activity album = next(RemoveVehicleTakephotoListActivity.class);
        ViewGroup page = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView photos = (RecyclerView) page.getChildAt(1);
        assertTrue(settle(() -> photos.getChildCount() == 1));
        ((CheckBox) ((ViewGroup) photos.getChildAt(0)).getChildAt(1)).setChecked(true);
        page.getChildAt(0).performClick(); // 完成
        returnResult(comment, album, PickUpCarOrderCommentActivity.REQUEST_CODE_SELECT);
        assertTrue(settle(() -> grid.getChildCount() == 2));
    }

    @Test
    public void driverMapShowsWhereTheDriverIs() throws Exception {
        PickUpCarOrderDetailActivity detail = detail("U1005");
        TextView map = detail.findViewById(R.id.button_right);
        assertEquals("查看司机实时位置", map.getText().toString());
        map.performClick();
        assertTrue(await(() -> detail.findViewById(R.id.tv_content) != null
                && "司机正在赶来，预计10分钟到达".equals(text(detail, R.id.tv_content))));
    }

    @Test
    public void plateNumberIsReturnedToTheCaller() throws Exception {
        Activity caller = detail("U1008");
        com.welreria.mgbase.util.RouterManager.navigationForResult(caller, "/mgPickupCar/setPlateNumPage", 7);
        Activity plate = next(com.obnonex.pickupcar.activity.PickupCarSetPlateNumActivity.class);
        ((TextView) plate.findViewById(R.id.et_plate_num)).setText("a12345");
        plate.findViewById(R.id.btn_save_plate).performClick();
        assertTrue(await(plate::isFinishing));
        assertEquals("京A12345", org.robolectric.Shadows.shadowOf(plate).getResultIntent().getStringExtra("key_platenum"));
    }

    /** Opens the apply page from the booking chooser's row, as the user does. */
    static Activity applyFromChooser() throws InterruptedException {
        ARouter.getInstance().build("/mgPickupCar/chooseOrderPage").navigation();
        Activity choose = next(PickupCarChooseOrderActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        return next(PickupCarGetCarApplyActivity.class);
    }

    /** Picks a time slot from the dialog the time row opens (full slots are not offered). */
    static void pickSlot(Activity apply, int row) throws InterruptedException {
        apply.findViewById(R.id.tv_time).performClick();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        android.app.AlertDialog slots = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, slots.getListView().getCount());
        Shadows.shadowOf(slots).clickOnItem(row);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickupIsAppliedForFromTheChosenBooking() throws Exception {
        Activity apply = applyFromChooser();
        assertEquals("沪A12345", text(apply, R.id.tv_plate));
        android.view.ViewGroup history = apply.findViewById(R.id.ll_history_address);
        assertTrue(await(() -> history.getChildCount() > 0 && text(apply, R.id.tv_coupon).length() > 0));
        // the city from the supported cities, the address from the history, then a slot
        apply.findViewById(R.id.tv_city).performClick();
        Activity cities = next(PickUpServiceSearchActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> cityList.getChildCount() == 3));
        cityList.getChildAt(0).performClick();
        returnResult(apply, cities, 8801);
        assertEquals("上海市", text(apply, R.id.tv_city));
        history.getChildAt(history.getChildCount() - 1).performClick();
        assertEquals("人民广场", text(apply, R.id.tv_address));
        pickSlot(apply, 1);
        assertEquals("2026-12-20 14:00-15:00", text(apply, R.id.tv_time));
        assertTrue(await(() -> "\uffe599.00".equals(text(apply, R.id.tv_price))));
        ((TextView) apply.findViewById(R.id.et_remark)).setText("车在地库B2");
        apply.findViewById(R.id.tv_submit).performClick();

        // the new order opens in the pick-up order detail; the booking chooser closes
        Activity detail = next(PickUpCarOrderDetailActivity.class);
        assertTrue(await(() -> "待付款".equals(text(detail, R.id.tv_order_status))));
        assertEquals("人民广场", text(detail, R.id.tv_pickup_address));
        assertEquals("2026-12-20 14:00", text(detail, R.id.tv_pickup_time));
        assertTrue(apply.isFinishing());
        Map<String, Object> booking = ((java.util.List<Map<String, Object>>) Backend.get().store.get("pickup.bookings")).get(0);
        String uoId = (String) ((Map<String, Object>) booking.get("padcOrder")).get("getOrderUid");
        assertEquals("车在地库B2", order(uoId).get("remark"));
        assertEquals("S3", ((Map<String, Object>) order(uoId).get("takeInfo")).get("slot"));
    }

    @Test
    public void carPhotosOpenFromTheOrderDetail() throws Exception {
        PickUpCarOrderDetailActivity detail = detail("U1007");
        TextView photos = detail.findViewById(R.id.button_middle);
        assertEquals("查看车照片", photos.getText().toString());
        photos.performClick();
        Activity pics = next(PickUpServiceCheckPicActivity.class);
        RecyclerView list = pics.findViewById(R.id.recycler_view);
        assertTrue(settle(() -> list.getChildCount() == 1));
    }
}
