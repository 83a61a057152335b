package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainMainActivity;
import com.obnonex.appointmaintain.activity.MaintainOrderSubmitActivity;
import com.obnonex.appointmaintain.activity.MaintainSelectPartsListActivity;
import com.obnonex.appointmaintain.activity.MaintainServiceListActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Pages the maintenance booking routes to: the part picker of a multi-part service item, the service list of the confirm page. */
@RunWith(AppTestRunner.class)
public class MaintainRoutedPagesTest {

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pickedPartsPriceTheItemAndShowInServiceList() throws Exception {
        MaintainBookingTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build("/mgMaintainn/MaintainMainPage").navigation();
        Activity home = next(MaintainMainActivity.class);
        // the list is in the fragment the page adds once the cars are in
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(settle(() -> (list[0] = home.findViewById(R.id.rv_appoint_maintain)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 4 && list[0].getChildCount() > 1));
        RecyclerView items = list[0];
        items.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        // the air filter comes in two kinds: its product picker lists both
        items.scrollToPosition(3);
        assertTrue(settle(() -> items.findViewHolderForAdapterPosition(3) != null));
        items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_product_sel).performClick();
        Activity picker = next(MaintainSelectPartsListActivity.class);
        assertEquals(picker.getString(R.string.maintain_select_commodity), ((TextView) picker.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView parts = picker.findViewById(R.id.rv_parts);
        assertTrue(settle(() -> parts.getChildCount() == 2));
        assertEquals("空调滤芯 活性炭款", text(parts, 1, R.id.tv_service_name));
        parts.getChildAt(1).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());

        // the item is ticked and priced by the chosen kind: 399 + 129
        assertTrue(settle(() -> items.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_checked).isSelected()));
        assertEquals(home.getString(R.string.maintain_renminbi, "528.00"), ((TextView) home.findViewById(R.id.tv_total)).getText().toString());

        home.findViewById(R.id.tv_maintain_confirm).performClick();
        Activity confirm = next(MaintainOrderSubmitActivity.class);
        confirm.findViewById(R.id.tv_total_num).performClick();
        Activity serviceList = next(MaintainServiceListActivity.class);
        assertEquals(serviceList.getString(R.string.maintain_service_list), ((TextView) serviceList.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = serviceList.findViewById(R.id.rv_service_list);
        assertTrue(settle(() -> rows.getChildCount() == 2));
        assertEquals("机油 5W-30 4L", text(rows, 0, R.id.tv_service_name));
        assertEquals("空调滤芯 活性炭款", text(rows, 1, R.id.tv_service_name));
    }
}
