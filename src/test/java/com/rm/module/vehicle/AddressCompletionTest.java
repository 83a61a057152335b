package com.rm.module.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.db.ScheduleDao;
import com.cyderen.sdk.lbs.journey.db.ScheduleDataBase;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.activity.AddScheduleActivity;
import com.rm.module.vehicle.schedule.activity.AddressCompletionActivity;
import com.rm.module.vehicle.schedule.dialog.UnfinishedScheduleConfirmDialog;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Schedules synced from the phone's calendar: complete their addresses, then upload them to the car. */
@RunWith(AppTestRunner.class)
public class AddressCompletionTest {

    private ScheduleDao dao;
    private AddressCompletionActivity page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the privacy policy agreed, as its dialog records it and starts the modules' init (the car control one sets up the Banma SDK)
        com.obnonex.common.base.BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                .putBoolean(com.obnonex.common.base.BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        com.welreria.mgbase.init.InitializeHelper.init(app, true);
        dao = ScheduleDataBase.getInstance(app).scheduleDao();
        dao.insert(schedule("u1", "公司例会", null));
        dao.insert(schedule("u2", "接机", "浦东国际机场"));
        page = Robolectric.buildActivity(AddressCompletionActivity.class,
                new Intent(app, AddressCompletionActivity.class)).setup().get();
    }

    private static ScheduleDataEntity schedule(String uniqueId, String name, String address) {
        ScheduleDataEntity e = new ScheduleDataEntity();
        e.uniqueId = uniqueId;
        e.scheduleName = name;
        e.scheduleAddr = address;
        return e;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = page.findViewById(R.id.recycler_unfinished_schedule);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void anAddressCompletedInTheEditorLetsAllSchedulesUpload() throws Exception {
        assertEquals("地址待补齐", ((TextView) row(0).itemView.findViewById(R.id.tv_schedule_address)).getText().toString());

        // one schedule still lacks its address: asked whether to leave without uploading
        page.findViewById(R.id.tv_complete).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnfinishedScheduleConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        row(0).itemView.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), edit.getComponent().getClassName());
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class, edit).setup().get();
        assertEquals("公司例会", ((TextView) editor.findViewById(R.id.tv_schedule_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_address)).setText("上海市静安区威海路489号");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("上海市静安区威海路489号", ((TextView) row(0).itemView.findViewById(R.id.tv_schedule_address)).getText().toString());

        page.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(List.of("公司例会", "接机"), Backend.get().store.get("journey.uploaded"));
        assertEquals("上海市静安区威海路489号", dao.getEvent("u1").scheduleAddr);
        assertEquals(0, dao.getAllUnModifyEvent().size());
    }

    @Test
    public void deletingTheLastScheduleShowsTheEmptyPage() {
        row(1).itemView.findViewById(R.id.tv_delete).performClick();
        row(0).itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, dao.getAllScheduleEvent().size());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.iv_empty).getVisibility());
    }
}
