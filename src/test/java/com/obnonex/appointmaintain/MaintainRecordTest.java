package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.MaintainMainActivity;
import com.obnonex.appointmaintain.activity.MaintainRecordActivity;
import com.obnonex.appointmaintain.activity.MaintainRecordEditActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Maintenance records: the list from the maintenance home, a record added, edited and deleted. */
@RunWith(AppTestRunner.class)
public class MaintainRecordTest {

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records() {
        return (List<Map<String, Object>>) Backend.get().store.computeIfAbsent("maintain.records", k -> new java.util.ArrayList<>());
    }

    static Activity openList() throws Exception {
        MaintainBookingTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.obnonex.appointmaintain.constant.Constant.LOCATION_PERMISSIONS);
        ARouter.getInstance().build("/mgMaintainn/MaintainMainPage").navigation();
        Activity home = next(MaintainMainActivity.class);
        assertTrue(settle(() -> {
            RecyclerView items = home.findViewById(R.id.rv_appoint_maintain);
            return items != null && items.getAdapter() != null && items.getAdapter().getItemCount() == 4;
        }));
        home.findViewById(R.id.tv_maintian_record).performClick();
        return next(MaintainRecordActivity.class);
    }

    static void fill(Activity edit, String time, String mileage, String current) {
        ((TextView) edit.findViewById(R.id.tv_maintain_time)).setText(time);
        ((TextView) edit.findViewById(R.id.et_road_haul)).setText(mileage);
        ((TextView) edit.findViewById(R.id.et_current_mileage)).setText(current);
    }

    @Test
    public void addsEditsAndDeletesRecord() throws Exception {
        records().clear();
        Activity list = openList();
        TextView none = list.findViewById(R.id.tv_no_record);
        assertTrue(settle(() -> none.getVisibility() == View.VISIBLE));
        // the recommendation header of a car whose plan the app decides (run type "1")
        RecyclerView rv = list.findViewById(R.id.rv_maintain_record);
        assertEquals("10000KM", ((TextView) rv.getChildAt(0).findViewById(R.id.tvMaintainMilage)).getText().toString());

        list.findViewById(R.id.tv_add_maintain_record).performClick();
        Activity add = next(MaintainRecordEditActivity.class);
        RecyclerView items = add.findViewById(R.id.rv_maintain);
        assertTrue(settle(() -> items.getChildCount() > 1));
        fill(add, "2026-11-01", "9800", "12000");
        ((TextView) add.findViewById(R.id.et_maintain_cost)).setText("450");
        items.getChildAt(0).performClick();
        add.findViewById(R.id.tv_save_record).performClick();
        assertTrue(settle(add::isFinishing));
        Map<String, Object> record = records().get(0);
        assertEquals("9800", record.get("mileage"));
        assertEquals("450", record.get("serviceCost"));
        assertEquals(List.of("S001"), record.get("serviceItems"));
        // the list reloads (event 1245184) and shows the record under the header
        assertTrue(settle(() -> rv.getChildCount() == 2));
        assertEquals("9800km", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_record_mileage)).getText().toString());

        // edit: the record's values and ticks come back, a second item is added
        rv.getChildAt(1).performClick();
        Activity edit = next(MaintainRecordEditActivity.class);
        TextView mileage = edit.findViewById(R.id.et_road_haul);
        assertTrue(settle(() -> "9800".equals(mileage.getText().toString())));
        RecyclerView ticks = edit.findViewById(R.id.rv_maintain);
        assertTrue(settle(() -> ticks.getChildCount() > 1 && ticks.getChildAt(0).findViewById(R.id.tv_item_name).isSelected()));
        assertEquals("2026-11-01", ((TextView) edit.findViewById(R.id.tv_maintain_time)).getText().toString());
        mileage.setText("9900");
        ticks.getChildAt(1).performClick();
        edit.findViewById(R.id.tv_save_record).performClick();
        assertTrue(settle(edit::isFinishing));
        assertEquals("9900", record.get("mileage"));
        assertEquals("更换机油、更换机油滤清器", record.get("serviceItemsName"));
        assertTrue(settle(() -> "9900km".equals(((TextView) rv.getChildAt(1).findViewById(R.id.tv_record_mileage)).getText().toString())));

        // delete from the edit page's title bar, after the confirmation
        rv.getChildAt(1).performClick();
        Activity del = next(MaintainRecordEditActivity.class);
        assertTrue(settle(() -> ((TextView) del.findViewById(R.id.et_road_haul)).length() > 0));
        del.findViewById(R.id.toolbar_right).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the confirm button gets its listener once shown
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(del::isFinishing));
        assertTrue(records().isEmpty());
        assertTrue(settle(() -> none.getVisibility() == View.VISIBLE));
    }

    /** Saving checks the time, the mileage against the current mileage, and at least one item, in that order. */
    @Test
    public void saveChecksTimeMileageAndItems() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.tv_add_maintain_record).performClick();
        Activity add = next(MaintainRecordEditActivity.class);
        RecyclerView items = add.findViewById(R.id.rv_maintain);
        assertTrue(settle(() -> items.getChildCount() > 1));
        int before = records().size();
        View save = add.findViewById(R.id.tv_save_record);
        String[][] cases = {{"", "9800", "12000", "maintain_select_maintain_time"},
                {"2026-11-01", "13000", "12000", "maintain_drive_mileage"},
                {"2026-11-01", "9800", "", "maintain_refresh_mileage"},
                {"2026-11-01", "12000", "12000", "maintain_sel_at_least_one"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            Thread.sleep(1100); // the save button takes one tap a second
            save.performClick();
            int id = add.getResources().getIdentifier(c[3], "string", add.getPackageName());
            assertEquals(c[3], add.getString(id), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, records().size());
    }
}
