package com.obnonex.appointrepair;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.MaintainBookingTest;
import com.obnonex.appointmaintain.activity.MaintainToShopActivity;
import com.obnonex.appointrepair.activity.RepairDealerActivity;
import com.obnonex.appointrepair.activity.RepairMainActivity;
import com.obnonex.appointrepair.activity.RepairSuccessActivity;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.constant.ARouterConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Repair booking: the repair home with the user's car, dealer and time pickers, the order at the backend. */
@RunWith(AppTestRunner.class)
public class RepairBookingTest {

    @Test
    public void booksRepairFromRepairHome() throws Exception {
        MaintainBookingTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build(ARouterConstants.AppointRepairRouterPath.ACTIVITY_MG_REPAIR_MAIN).navigation();
        Activity home = next(RepairMainActivity.class);
        TextView plate = home.findViewById(R.id.tv_car_number);
        assertTrue(FeedbackTest.await(() -> plate.getText().length() > 0));

        home.findViewById(R.id.dealer_layout).performClick();
        Activity dealers = next(RepairDealerActivity.class);
        RecyclerView dealerList = dealers.findViewById(R.id.mRecyclerView);
        assertTrue(FeedbackTest.await(() -> dealerList.getAdapter() != null && dealerList.getChildCount() > 0));
        dealerList.getChildAt(0).findViewById(R.id.ll_dealer_select).performClick();
        dealers.findViewById(R.id.tv_save_dealer).performClick();
        returnResult(home, dealers, 101);
        assertEquals("上海示例汽车销售服务有限公司", ((TextView) home.findViewById(R.id.dealer_name)).getText().toString());

        home.findViewById(R.id.time_layout).performClick();
        Activity times = next(MaintainToShopActivity.class);
        RecyclerView morning = times.findViewById(R.id.rv_morning);
        assertTrue(FeedbackTest.await(() -> morning.getAdapter() != null && morning.getChildCount() > 0));
        morning.getChildAt(0).findViewById(R.id.tv_time).performClick();
        times.findViewById(R.id.tv_save_time).performClick();
        returnResult(home, times, 102);

        ((TextView) home.findViewById(R.id.user_name_input)).setText("张三");
        ((TextView) home.findViewById(R.id.user_mobile_input)).setText("13800000000");
        ((TextView) home.findViewById(R.id.description_input)).setText("刹车异响");
        home.findViewById(R.id.submit_order).performClick();

        Activity done = next(RepairSuccessActivity.class);
        String orderNo = done.getIntent().getStringExtra("uoId");
        Map<?, ?> order = null;
        for (Object o : (List<?>) Backend.get().store.get("repair.orders")) {
            if (orderNo.equals(((Map<?, ?>) o).get("orderNo"))) order = (Map<?, ?>) o;
        }
        assertEquals("张三", order.get("userName"));
        assertEquals("13800000000", order.get("userPhone"));
        assertEquals("刹车异响", order.get("remark"));
        assertEquals("MQ2149", order.get("ascCode"));
    }
}
