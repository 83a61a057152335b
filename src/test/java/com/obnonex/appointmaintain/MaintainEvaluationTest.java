package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainEvaluteDetailActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderEvaluteActivity;
import com.obnonex.appointrepair.activity.RepairAddEvaluationActivity;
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
        eval.findViewById(R.id.tv_commit_evaluate).performClick();

        Activity detail = next(MaintainEvaluteDetailActivity.class);
        TextView content = detail.findViewById(R.id.comment_content);
        assertTrue(settle(() -> "保养很细致".equals(content.getText().toString())));
        ViewGroup labels = detail.findViewById(R.id.fl_evalute_label);
        assertEquals("热情", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) detail.findViewById(R.id.tv_dealer_name)).getText().toString());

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
}
