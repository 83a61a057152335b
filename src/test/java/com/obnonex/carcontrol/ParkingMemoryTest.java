package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryActivity;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingActivity;
import com.obnonex.carcontrol.home.utils.RootPathUtils;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Parking memory, opened as the vehicle page opens it: the eight scene files of the last parking place are
 * downloaded into the car's folder and the 3-D view shows; "设置" opens the photo settings.
 */
@RunWith(AppTestRunner.class)
public class ParkingMemoryTest {

    @Test
    public void downloadsTheSceneFilesAndShowsThe3dView() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ParkingMemoryActivity page = Robolectric.buildActivity(ParkingMemoryActivity.class,
                new Intent(app, ParkingMemoryActivity.class)).setup().get();

        View scene = page.findViewById(R.id.flVehicleOverallView);
        waitUntil(() -> scene.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.llParkingMemoryTips).getVisibility());
        File folder = new File(RootPathUtils.getFileRootPath(page), "ParkingMemory/" + VIN);
        assertTrue(new File(folder, "2.ply").exists());
        assertEquals(8, folder.list().length);

        page.findViewById(R.id.btn_carcontrol_parking_memory_more).performClick();
        assertEquals(TakePhotoSettingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
