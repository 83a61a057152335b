package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.CarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The main screen's vehicle tab (/mgCarControl/showVehicleInfoTabPage): the bound car and its controls.
 */
@RunWith(AppTestRunner.class)
public class VehicleTabTest {

    @Test
    public void vehicleTabShowsTheBoundCarAndItsControls() {
        signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("selected_tab_index", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        waitUntil(() -> {
            TextView name = activity.findViewById(R.id.tv_vehicle_name);
            return name != null && "MG ONE".contentEquals(name.getText());
        });
        assertEquals("沪A·12345", ((TextView) activity.findViewById(R.id.tv_vehicle_no)).getText().toString());
        waitUntil(() -> activity.findViewById(R.id.ll_home_control_lock) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_control_lock).getVisibility());
        assertTrue(ARouter.getInstance().navigation(CarService.class).hasBindCarList());
    }
}
