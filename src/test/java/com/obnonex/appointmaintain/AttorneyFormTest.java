package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.login;
import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainAttorneyFormActivity;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Service authorisation form: order information, costed items with their total, suggested items. */
@RunWith(AppTestRunner.class)
public class AttorneyFormTest {

    @Test
    public void formShowsOrderCostsAndSuggestions() throws Exception {
        login();
        // as the order list opens an order of category 302800 (OrderAdapter)
        ARouter.getInstance().build("/mgMaintainn/showAttorneyFormPage").withString("uoId", "BO7001").navigation();
        Activity form = next(MaintainAttorneyFormActivity.class);
        RecyclerView rows = form.findViewById(R.id.rv_attorney_form);
        assertTrue(FeedbackTest.await(() -> rows.getAdapter().getItemCount() == 14));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_attorney_name)).getText() + "="
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_attorney_value)).getText());
        }
        assertEquals("服务状态=服务中", shown.get(0));
        assertEquals("保养预约单=BO7001", shown.get(2));
        // the confirmed project: parts 320.5 + labour 80; the attached car wash 30
        assertEquals("自费服务项目及预估费用（含工时费）\n更换机油=\uffe5400.50", shown.get(10));
        assertEquals("洗车=\uffe530.0", shown.get(11));
        assertEquals("合计=\uffe5430.50", shown.get(12));
        assertEquals("建议更换项目\n更换刹车片=", shown.get(13));
    }
}
