package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeFragment;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.CarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The main screen's vehicle tab: MainActivity loads it by its route (/mgCarControl/showVehicleInfoTabPage) as
 * its third page; it shows the bound car and its controls.
 */
@RunWith(AppTestRunner.class)
public class VehicleTabTest {

    @Test
    public void vehicleTabShowsTheBoundCarAndItsControls() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(com.obnonex.main.R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VehicleInfoHomeFragment && f.getView() != null));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VehicleInfoHomeFragment).findFirst().get().getView();

        waitUntil(() -> "示例车型".contentEquals(((TextView) tab.findViewById(R.id.tv_vehicle_name)).getText()));
        assertEquals("沪A·12345", ((TextView) tab.findViewById(R.id.tv_vehicle_no)).getText().toString());
        waitUntil(() -> tab.findViewById(R.id.ll_home_control_lock) != null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_home_control_lock).getVisibility());
        assertTrue(ARouter.getInstance().navigation(CarService.class).hasBindCarList());
    }
}
