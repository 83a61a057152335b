package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryActivity;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingActivity;
import com.obnonex.carcontrol.home.utils.RootPathUtils;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

/**
 * Parking memory, opened as the vehicle page opens it: the eight scene files of the last parking place are
 * downloaded into the car's folder and the 3-D view shows; "设置" opens the photo settings, where the 360 photo is
 * turned on.
 */
@RunWith(AppTestRunner.class)
public class ParkingMemoryTest {

    @Test
    public void downloadsTheSceneFilesAndShowsThe3dView() {
        signIn();
        ParkingMemoryActivity page = open();

        View scene = page.findViewById(R.id.flVehicleOverallView);
        waitUntil(() -> scene.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.llParkingMemoryTips).getVisibility());
        File folder = new File(RootPathUtils.getFileRootPath(page), "ParkingMemory/" + VIN);
        assertTrue(new File(folder, "2.ply").exists());
        assertEquals(8, folder.list().length);

        page.findViewById(R.id.btn_carcontrol_parking_memory_more).performClick();
        Intent settings = nextStartedActivity();
        assertEquals(TakePhotoSettingActivity.class.getName(), settings.getComponent().getClassName());
        TakePhotoSettingActivity photo = Robolectric.buildActivity(TakePhotoSettingActivity.class, settings).setup().get();
        CompoundButton toggle = photo.findViewById(R.id.switch_take_photo);
        // the setting as the backend has it, once the loading dialog is gone
        waitUntil(() -> received("/customization/1.0/findIsForbidden") && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(toggle.isChecked());
        toggle.performClick();
        waitUntil(() -> "360 拍照已开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.get().store.get("carcontrol.parkingPhoto"));
    }

    @Test
    public void aSceneWithoutAllEightFilesShowsTheFailureTip() {
        signIn();
        Backend.get().store.put("carcontrol.parkingFileCount", 7);
        try {
            int downloadsBefore = count("/pm/");
            ParkingMemoryActivity page = open();
            TextView tip = page.findViewById(R.id.tvTipContent);
            waitUntil(() -> "获取失败，请稍后再试".contentEquals(tip.getText()));
            assertEquals(View.VISIBLE, page.findViewById(R.id.llParkingMemoryTips).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.flVehicleOverallView).getVisibility());
            assertEquals(downloadsBefore, count("/pm/"));
        } finally {
            Backend.get().store.remove("carcontrol.parkingFileCount");
        }
    }

    private static ParkingMemoryActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(ParkingMemoryActivity.class, new Intent(app, ParkingMemoryActivity.class)).setup().get();
    }

    private static int count(String path) {
        return (int) Backend.get().received.stream().filter(r -> r.contains(path)).count();
    }

    private static boolean received(String path) {
        return Backend.get().received.stream().anyMatch(r -> r.contains(path));
    }
}
