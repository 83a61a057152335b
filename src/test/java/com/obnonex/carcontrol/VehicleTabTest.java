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
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeFragment;
import com.obnonex.carcontrol.home.utils.VehicleDKUtils;
import com.obnonex.main.activity.MainActivity;
import com.renveto.key.ble.DigitalKeyService;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.vehicle.digitalkey.ui.keylist.KeyListToolbarActivity;
import com.welreria.vehicle.digitalkey.ui.test.BleStabilityTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The main screen's vehicle tab: MainActivity loads it by its route (/mgCarControl/showVehicleInfoTabPage) as
 * its third page; it shows the bound car and its controls. The vehicle page's cloud-key card (149, for the car's
 * digital-key function) opens the digital key home once the page's key query for the car has finished; the BLE
 * stability screen (opened by the key service) loads that car and starts its test; an interval too long for a number
 * gets the range message.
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

    @Test
    public void theCloudKeyCardOpensTheDigitalKeyHome() {
        // a phone with BLE; the key server has the owner's key activated and downloaded
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Backend.get().store.put("dk.activated." + VIN, true);
        Backend.get().store.put("dk.downloaded." + VIN, "device-1");
        FragmentActivity vehiclePage = VehicleRemoteCommandTest.openVehiclePage();
        RecyclerView cards = vehiclePage.findViewById(R.id.rv_v_command);
        waitUntil(() -> DataFlowTest.card(cards, 149) != null);
        // the page's key query for the car has finished (until then the card asks the user to wait)
        String userId = LoginUserUtil.getUserId();
        waitUntil(() -> VehicleDKUtils.hasFinishQueryDKInfoState(userId, VIN) && !VehicleDKUtils.isQueryingDKInfo());

        DataFlowTest.card(cards, 149).performClick();
        Intent home = nextStartedActivity();
        assertEquals(KeyListToolbarActivity.class.getName(), home.getComponent().getClassName());
        KeyListToolbarActivity page = Robolectric.buildActivity(KeyListToolbarActivity.class, home).setup().get();
        TextView vin = page.findViewById(com.welreria.vehicle.digitalkey.R.id.tv_dk_key_vin);
        waitUntil(() -> VIN.contentEquals(vin.getText()));
    }

    @Test
    public void theBleStabilityScreenLoadsTheCarAndStartsItsTest() {
        // a phone with BLE, switched on, location allowed; the key server has the owner's key activated and downloaded
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.get().store.put("dk.activated." + VIN, true);
        Backend.get().store.put("dk.downloaded." + VIN, "device-1");
        // the key's BLE service, bound as the device binds it (the vehicle page connects to the car once its key is ready)
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DigitalKeyService.class),
                Robolectric.setupService(DigitalKeyService.class).onBind(null));
        // the vehicle page has loaded the car, its functions and its key; the key service opens the test screen
        FragmentActivity vehiclePage = VehicleRemoteCommandTest.openVehiclePage();
        String userId = LoginUserUtil.getUserId();
        waitUntil(() -> VehicleDKUtils.hasFinishQueryDKInfoState(userId, VIN) && !VehicleDKUtils.isQueryingDKInfo());
        VehicleDKUtils.navigationDKBleStabilityPage(vehiclePage);
        BleStabilityTestActivity page = Robolectric.buildActivity(BleStabilityTestActivity.class, nextStartedActivity()).setup().get();
        Button start = page.findViewById(com.welreria.vehicle.digitalkey.R.id.btn_dk_start);
        waitUntil(start::isEnabled);
        assertEquals("测试VIN: " + VIN, ((TextView) page.findViewById(com.welreria.vehicle.digitalkey.R.id.tv_dk_test_vin_info)).getText().toString());

        ((TextView) page.findViewById(com.welreria.vehicle.digitalkey.R.id.et_dk_test_interval)).setText("5");
        start.performClick();
        assertFalse(start.isEnabled());
        assertTrue(page.findViewById(com.welreria.vehicle.digitalkey.R.id.btn_dk_stop).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(com.welreria.vehicle.digitalkey.R.id.rl_test_processing).getVisibility());
    }

    @Test
    public void aBleStabilityIntervalTooLongForANumberGetsTheRangeMessage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.get().store.put("dk.activated." + VIN, true);
        Backend.get().store.put("dk.downloaded." + VIN, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DigitalKeyService.class),
                Robolectric.setupService(DigitalKeyService.class).onBind(null));
        FragmentActivity vehiclePage = VehicleRemoteCommandTest.openVehiclePage();
        String userId = LoginUserUtil.getUserId();
        waitUntil(() -> VehicleDKUtils.hasFinishQueryDKInfoState(userId, VIN) && !VehicleDKUtils.isQueryingDKInfo());
        VehicleDKUtils.navigationDKBleStabilityPage(vehiclePage);
        BleStabilityTestActivity page = Robolectric.buildActivity(BleStabilityTestActivity.class, nextStartedActivity()).setup().get();
        Button start = page.findViewById(com.welreria.vehicle.digitalkey.R.id.btn_dk_start);
        waitUntil(start::isEnabled);

        ((TextView) page.findViewById(com.welreria.vehicle.digitalkey.R.id.et_dk_test_interval)).setText("99999999999");
        start.performClick();
        assertEquals("请设置有效的时间间隔(最小时间间隔为1分钟,最大时间间隔为60分钟)!", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isEnabled());
    }
}
