package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.CarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The main screen's vehicle tab: the fragment the main screen loads by its route
 * (/mgCarControl/showVehicleInfoTabPage) shows the bound car and its controls.
 */
@RunWith(AppTestRunner.class)
public class VehicleTabTest {

    @Test
    public void vehicleTabShowsTheBoundCarAndItsControls() {
        signIn();
        Fragment tab = (Fragment) ARouter.getInstance().build("/mgCarControl/showVehicleInfoTabPage").navigation();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        waitUntil(() -> {
            TextView name = host.findViewById(R.id.tv_vehicle_name);
            return name != null && "MG ONE".contentEquals(name.getText());
        });
        assertEquals("沪A·12345", ((TextView) host.findViewById(R.id.tv_vehicle_no)).getText().toString());
        waitUntil(() -> host.findViewById(R.id.ll_home_control_lock) != null);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_home_control_lock).getVisibility());
        assertTrue(ARouter.getInstance().navigation(CarService.class).hasBindCarList());
    }

    /** Stands for MainActivity, which holds the tab (the tab needs an RxAppCompatActivity host; the main screen with
     * all five tabs and their background work is walked by StartTest). */
    public static class TabHost extends RxAppCompatActivity {
    }
}
