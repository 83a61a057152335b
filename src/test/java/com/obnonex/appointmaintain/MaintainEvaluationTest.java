package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainEvaluteDetailActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderEvaluteActivity;
import com.obnonex.appointmaintain.activity.MaintainDetailActivity;
import com.obnonex.appointrepair.activity.RepairAddEvaluationActivity;
import com.obnonex.appointrepair.activity.RepairEvaluteDetailActivity;
import com.obnonex.appointrepair.activity.RepairOrderEvaluteActivity;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.lib.picker.bean.ImageItem;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Evaluating a maintenance order: labels and text reach the backend, the evaluation and its addition show. */
@RunWith(AppTestRunner.class)
public class MaintainEvaluationTest {

    @Test
    public void evaluatesOrderAndAddsToIt() throws Exception {
        MaintainBookingTest.login();
        ARouter.getInstance().build("/mgMaintainn/maintainevaluteorderpage").withString("orderuoid", "BO7001")
                .withString("key_dealer_name", "上海示例汽车销售服务有限公司").navigation();
        Activity eval = next(MaintainOrderEvaluteActivity.class);
        RecyclerView groups = eval.findViewById(R.id.rv_evalute_label);
        assertTrue(settle(() -> groups.getChildCount() > 0 && groups.getAdapter().getItemCount() == 2));
        // "热情" in the first group
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.ll_labels)).getChildAt(0).performClick();
        ((TextView) eval.findViewById(R.id.et_evaluation)).setText("保养很细致");
        // a photo from the picker, uploaded to OSS before the evaluation is sent
        RecyclerView photos = eval.findViewById(R.id.rv_upload_image);
        assertTrue(settle(() -> photos.getChildCount() > 0));
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(eval).getNextStartedActivityForResult().intent;
        File file = new File(eval.getCacheDir(), "evaluation.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem photo = new ImageItem();
        photo.path = file.getPath();
        shadowOf(eval).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(List.of(photo))));
        assertTrue(settle(() -> ImagePicker.getInstance().getSelectedImages().get(0).getUploadId() != null));
        eval.findViewById(R.id.tv_commit_evaluate).performClick();

        Activity detail = next(MaintainEvaluteDetailActivity.class);
        TextView content = detail.findViewById(R.id.comment_content);
        assertTrue(settle(() -> "保养很细致".equals(content.getText().toString())));
        ViewGroup labels = detail.findViewById(R.id.fl_evalute_label);
        assertEquals("热情", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) detail.findViewById(R.id.tv_dealer_name)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_upload_image)).getAdapter().getItemCount());

        // the addition: the add page of the maintenance flow, then the detail shows it
        View add = detail.findViewById(R.id.tv_add_evalute);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Activity more = next(RepairAddEvaluationActivity.class);
        RecyclerView moreGroups = more.findViewById(R.id.rv_evalute_label);
        assertTrue(settle(() -> moreGroups.getChildCount() > 0 && moreGroups.getAdapter().getItemCount() == 2));
        ((TextView) more.findViewById(R.id.et_evaluation)).setText("一个月后车况依旧很好");
        more.findViewById(R.id.tv_commit_evaluate).performClick();
        assertTrue(settle(more::isFinishing));
        Map<?, ?> stored = (Map<?, ?>) ((Map<?, ?>) Backend.get().store.get("service.comments")).get("maintain:BO7001");
        assertEquals("一个月后车况依旧很好", ((Map<?, ?>) stored.get("commentDto")).get("commentContent"));
        TextView added = detail.findViewById(R.id.add_comment_content);
        assertTrue(settle(() -> "一个月后车况依旧很好".equals(added.getText().toString())));
        assertEquals(View.GONE, add.getVisibility());
    }

    /** The way the program evaluates a maintenance booking: its detail's button opens the evaluation page of the maintenance flow. */
    @Test
    public void evaluatesFromBookingDetail() throws Exception {
        MaintainBookingTest.login();
        MaintainBookingTest.seedBooking("BO9101").put("orderStatus", "12");
        ARouter.getInstance().build("/mgMaintainn/maintainorderdetailPage").withString("uoId", "BO9101")
                .withString("order_status", "12").navigation();
        Activity detail = next(MaintainDetailActivity.class);
        TextView button = detail.findViewById(R.id.tv_cancel_maintain);
        assertTrue(settle(() -> detail.getString(R.string.maintain_btn_to_comment).equals(button.getText().toString())));
        button.performClick();

        Activity eval = next(RepairOrderEvaluteActivity.class);
        RecyclerView groups = eval.findViewById(R.id.rv_evaluate_lable);
        // maintenance labels: no yes/no question
        assertTrue(settle(() -> groups.getChildCount() > 0 && groups.getAdapter().getItemCount() == 2));
        ((TextView) eval.findViewById(R.id.et_evaluation)).setText("准时交车");
        eval.findViewById(R.id.tv_commit_evaluate).performClick();
        Activity shown = next(RepairEvaluteDetailActivity.class);
        TextView content = shown.findViewById(R.id.comment_content);
        assertTrue(settle(() -> "准时交车".equals(content.getText().toString())));
        // the booking detail reloads (event 1245185): evaluated
        assertTrue(settle(() -> detail.getString(R.string.maintain_check_evalute).equals(button.getText().toString())));
    }
}
