package com.obnonex.appointrepair;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.MaintainBookingTest;
import com.obnonex.appointrepair.activity.RepairAddEvaluationActivity;
import com.obnonex.appointrepair.activity.RepairEvaluteDetailActivity;
import com.obnonex.appointrepair.activity.RepairMainActivity;
import com.obnonex.appointrepair.activity.RepairOrderDetailActivity;
import com.obnonex.appointrepair.activity.RepairOrderEvaluteActivity;
import com.obnonex.appointrepair.activity.RepairPosterActivity;
import com.obnonex.appointrepair.widget.RepairOrderReasonDialog;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A repair order after booking: detail and cancel, evaluation and its addition, and the poster gate. */
@RunWith(AppTestRunner.class)
public class RepairOrderTest {

    /** A repair order the backend holds for the user, in the given status. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seedOrder(String orderNo, int status, String statusName) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", orderNo);
        o.put("status", status);
        o.put("statusName", statusName);
        o.put("ascFullName", "上海示例汽车销售服务有限公司");
        o.put("ascAddress", "上海市黄浦区示例路1号");
        o.put("userName", "张三");
        o.put("userPhone", "13800000000");
        o.put("carNumber", "沪A12345");
        o.put("remark", "刹车异响");
        o.put("createTime", String.valueOf(System.currentTimeMillis()));
        o.put("subscribeDate", String.valueOf(System.currentTimeMillis() + 86400000L));
        o.put("subscribeHour", "09:00");
        ((List<Object>) Backend.get().store.computeIfAbsent("repair.orders", k -> new java.util.ArrayList<>())).add(o);
        return o;
    }

    static Activity openDetail(String orderNo) throws Exception {
        MaintainBookingTest.login();
        // as the order list opens it (OrderAdapter)
        ARouter.getInstance().build("/mgRepair/RepairOrderDetailPage").withString("uoId", orderNo).navigation();
        return next(RepairOrderDetailActivity.class);
    }

    @Test
    public void detailShowsOrderAndCancelsWithReason() throws Exception {
        Map<String, Object> order = seedOrder("RO9001", 1, "待到店");
        Activity detail = openDetail("RO9001");
        TextView status = detail.findViewById(R.id.tv_order_status);
        assertTrue(settle(() -> "待到店".equals(status.getText().toString())));
        assertEquals("预约姓名：张三", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("车牌号码：沪A12345", ((TextView) detail.findViewById(R.id.tv_plat_num)).getText().toString());
        TextView cancel = detail.findViewById(R.id.bt_cancel);
        assertEquals("取消预约", cancel.getText().toString());

        cancel.performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof RepairOrderReasonDialog));
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tv_confirm).performClick();
        assertTrue(settle(() -> "已取消".equals(status.getText().toString())));
        assertEquals("行程有变", order.get("cancelReason"));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void evaluatesDoneOrderAndAddsToIt() throws Exception {
        seedOrder("RO9002", 12, "已完成");
        Activity detail = openDetail("RO9002");
        TextView button = detail.findViewById(R.id.bt_cancel);
        assertTrue(settle(() -> "去评价".equals(button.getText().toString())));
        button.performClick();

        Activity eval = next(RepairOrderEvaluteActivity.class);
        RecyclerView groups = eval.findViewById(R.id.rv_evaluate_lable);
        assertTrue(settle(() -> groups.getChildCount() > 0 && groups.getAdapter().getItemCount() == 3));
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.ll_labels)).getChildAt(1).performClick();
        ((TextView) eval.findViewById(R.id.et_evaluation)).setText("师傅很专业");
        // the yes/no question must be answered first
        eval.findViewById(R.id.tv_commit_evaluate).performClick();
        assertEquals(eval.getString(R.string.repair_no_select_radio), ShadowToast.getTextOfLatestToast());
        groups.scrollToPosition(2);
        assertTrue(settle(() -> groups.findViewHolderForAdapterPosition(2) != null));
        groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_yes).performClick();
        eval.findViewById(R.id.tv_commit_evaluate).performClick();

        Activity shown = next(RepairEvaluteDetailActivity.class);
        TextView content = shown.findViewById(R.id.comment_content);
        assertTrue(settle(() -> "师傅很专业".equals(content.getText().toString())));
        assertEquals("专业", ((TextView) ((ViewGroup) shown.findViewById(R.id.fl_evalute_label)).getChildAt(0)).getText().toString());
        // the order detail reloads (event 1245185): evaluated, the button shows the evaluation
        assertTrue(settle(() -> "查看评价".equals(button.getText().toString())));

        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_add_evalute).getVisibility());
        shown.findViewById(R.id.tv_add_evalute).performClick();
        Activity more = next(RepairAddEvaluationActivity.class);
        RecyclerView moreGroups = more.findViewById(R.id.rv_evalute_label);
        assertTrue(settle(() -> moreGroups.getAdapter() != null && moreGroups.getAdapter().getItemCount() == 3));
        ((TextView) more.findViewById(R.id.et_evaluation)).setText("刹车再没响过");
        more.findViewById(R.id.tv_commit_evaluate).performClick();
        Activity again = next(RepairEvaluteDetailActivity.class);
        TextView added = again.findViewById(R.id.add_comment_content);
        assertTrue(settle(() -> "刹车再没响过".equals(added.getText().toString())));
        assertEquals(View.GONE, again.findViewById(R.id.tv_add_evalute).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderListAddsToAnEvaluatedOrder() throws Exception {
        seedOrder("RO9003", 6, "已评价").put("addComment", "1");
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("commentContent", "修得很快");
        first.put("commentLabel", "专业");
        first.put("satisfactionDto", List.of());
        first.put("fileDto", List.of());
        first.put("answer", 1);
        ((Map<String, Object>) Backend.get().store.computeIfAbsent("service.comments", k -> new LinkedHashMap<>())).put("repair:RO9003", first);
        MaintainBookingTest.login();
        // as the order list's "追加评价" opens it (OrderAdapter)
        ARouter.getInstance().build("/mgRepair/repairevalutAddPage").withString("uoId", "RO9003")
                .withString("key_dealer_name", "上海示例汽车销售服务有限公司")
                .withString("from_activity", "type_appointmentrepairmainactivity").navigation();
        Activity more = next(RepairAddEvaluationActivity.class);
        RecyclerView groups = more.findViewById(R.id.rv_evalute_label);
        assertTrue(settle(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3));
        ((TextView) more.findViewById(R.id.et_evaluation)).setText("一周后仍然正常");
        more.findViewById(R.id.tv_commit_evaluate).performClick();
        Activity shown = next(RepairEvaluteDetailActivity.class);
        TextView added = shown.findViewById(R.id.add_comment_content);
        assertTrue(settle(() -> "一周后仍然正常".equals(added.getText().toString())));
        assertEquals("修得很快", ((TextView) shown.findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void posterGateChecksTheCar() throws Exception {
        MaintainBookingTest.login();
        Backend.get().store.put("service.checkModel", "-1");
        try {
            // as the service tab opens it for a car that can't book a repair yet
            ARouter.getInstance().build("/mgRepair/RepairPosterPage").navigation();
            Activity poster = next(RepairPosterActivity.class);
            poster.findViewById(R.id.tv_apply).performClick();
            assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.i_knew) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.i_knew).performClick();
            Backend.get().store.put("service.checkModel", "1");
            Thread.sleep(1100); // one tap a second
            poster.findViewById(R.id.tv_apply).performClick();
            next(RepairMainActivity.class);
            assertTrue(poster.isFinishing());
        } finally {
            Backend.get().store.remove("service.checkModel");
        }
    }

    /** The evaluation's photos: picked from the album, previewed (/rm_widget_media/album/preview), one deleted there. */
    @Test
    public void evaluationPhotosArePreviewedAndOneDeleted() throws Exception {
        seedOrder("RO9005", 12, "已完成");
        Activity detail = openDetail("RO9005");
        TextView button = detail.findViewById(R.id.bt_cancel);
        assertTrue(settle(() -> "去评价".equals(button.getText().toString())));
        button.performClick();
        Activity eval = next(RepairOrderEvaluteActivity.class);
        RepairBookingTest.photos(2);
        RecyclerView photos = eval.findViewById(R.id.media_picker_view).findViewById(R.id.rv_upload_image);
        assertTrue(settle(() -> { photos.measure(1080, 1920); photos.layout(0, 0, 1080, 1920); return photos.getChildCount() > 0; }));
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        RepairBookingTest.pick(eval, 5, 0, 1);
        assertTrue(settle(() -> { photos.measure(1080, 1920); photos.layout(0, 0, 1080, 1920); return photos.getChildCount() == 3; }));

        photos.getChildAt(1).findViewById(R.id.iv_img).performClick();
        Activity preview = next(com.rm.kit.lib_carchat_media.picker.preview.photo.ChatPhotoPreviewActivity.class);
        TextView title = preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_title);
        assertEquals("2/2", title.getText().toString());
        preview.findViewById(com.rm.kit.lib_carchat_media.R.id.tv_right).performClick();
        preview.onBackPressed();
        MaintainBookingTest.returnResult(eval, preview, 6);
        // the second photo is gone; the first and the footer stay
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(RepairBookingTest.Album.rows.get(0)[1], ((com.obnonex.appointrepair.entiy.MediaItem) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0)).localUri);
    }
}
