package com.welreria.vehicle.digitalkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.renveto.key.ble.DigitalKeyService.LocalBinder;
import com.renveto.key.ble.Parser;
import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.request.BleRequestPlayLoad;
import com.welreria.mg.AppTestRunner;
import com.welreria.vehicle.digitalkey.ui.keylist.KeyListToolbarActivity;
import com.welreria.vehicle.digitalkey.ui.test.BleStabilityTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The digital key as car control reaches it: DKSDK's service, its screens, lock/unlock over the key's BLE link. */
@RunWith(AppTestRunner.class)
public class DigitalKeyServiceTest {

    private static final String VIN = "LSJA24U60MG000001";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // the seed owner signed in as the login screen leaves it, the privacy policy agreed as its dialog records it:
        // the modules' init sets up DKSDK with the host's user, vehicle and navigation sources (CarControlModuleInit)
        backend.CarControlEndpoints.bindSeedCar(Backend.get());
        com.obnonex.login.utils.LoginSpHelper sp = com.obnonex.login.utils.LoginSpHelper.getInstance();
        sp.put(com.obnonex.login.utils.LoginSpHelper.KEY_TOKEN, "token-13800000000");
        sp.put(com.obnonex.login.utils.LoginSpHelper.KEY_USER_ID, "10001");
        sp.put(com.obnonex.login.utils.LoginSpHelper.KEY_USER_NAME, "13800000000");
        sp.put(com.obnonex.login.utils.LoginSpHelper.KEY_MOBILE, "13800000000");
        sp.put(com.obnonex.login.utils.LoginSpHelper.KEY_VIN, VIN);
        com.obnonex.common.base.BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                .putBoolean(com.obnonex.common.base.BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        com.welreria.mgbase.init.InitializeHelper.init(app, true);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theKeyHomeShowsTheOwnersKeyAndTheSharedOnes() throws Exception {
        DigitalKeyService service = DKSDK.get().getService();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        service.navigationDKHomePage(host, VIN);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(KeyListToolbarActivity.class.getName(), started.getComponent().getClassName());
        KeyListToolbarActivity page = Robolectric.buildActivity(KeyListToolbarActivity.class, started).setup().get();
        TextView status = page.findViewById(com.welreria.vehicle.digitalkey.R.id.tv_dk_key_status);
        waitFor(() -> status.getText().length() > 0 && ((android.view.ViewGroup) page.findViewById(com.welreria.vehicle.digitalkey.R.id.ll_dk_key_list)).getChildCount() > 0);
        assertTrue(status.getText().toString().startsWith("车主钥匙"));
        assertEquals(VIN, ((TextView) page.findViewById(com.welreria.vehicle.digitalkey.R.id.tv_dk_key_vin)).getText().toString());
    }

    @Test
    public void aGrantCodeIsCheckedByTheKeyServer() throws Exception {
        DigitalKeyService service = DKSDK.get().getService();
        AtomicReference<String> mvCode = new AtomicReference<>();
        service.verityAuthCode("token-1", VIN, "13800000001", "246810").subscribe(mvCode::set);
        waitFor(() -> mvCode.get() != null);
        assertEquals("MV-" + VIN, mvCode.get());
        assertEquals("246810", Backend.get().store.get("dk.grantCode"));
        // a wrong code gives no mv_code: the Single fails
        AtomicReference<Throwable> error = new AtomicReference<>();
        service.verityAuthCode("token-1", VIN, "13800000001", "000000").subscribe(mvCode::set, error::set);
        waitFor(() -> error.get() != null);
    }

    @Test
    public void theStabilityTestScreenOpensForTheSelectedVehicle() {
        DigitalKeyService service = DKSDK.get().getService();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        service.navigationDKBleStabilityPage(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BleStabilityTestActivity.class.getName(), started.getComponent().getClassName());
        BleStabilityTestActivity page = Robolectric.buildActivity(BleStabilityTestActivity.class, started).setup().get();
        assertEquals("蓝牙稳定性测试", ((TextView) page.findViewById(com.welreria.vehicle.digitalkey.R.id.dk_toolbar_title)).getText().toString());
    }

    @Test
    public void theWakeUpConfigFollowsThePhoneBrand() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as VehicleDKBusinessDelegate registers it for a phone type that supports pulling the app alive
        org.robolectric.shadows.ShadowBuild.setManufacturer("vivo");
        com.obnonex.carcontrol.home.utils.VehicleDKUtils.registerDaemonConfig(host, "DK", "10001", VIN, "AA:BB:CC:DD:EE:01", "{}");
        String vivo = com.welreria.vehicle.digitalkey.utils.DKSPUtils.getString("DK", "dk_sp_daemon_config", "");
        assertTrue(vivo, vivo.contains("\"phoneType\":\"vivo\"") && vivo.contains("\"carId\":\"" + VIN + "\"")
                && vivo.contains("\"mac\":\"AA:BB:CC:DD:EE:01\""));

        org.robolectric.shadows.ShadowBuild.setManufacturer("OPPO");
        com.obnonex.carcontrol.home.utils.VehicleDKUtils.registerDaemonConfig(host, "DK", "10001", VIN, "AA:BB:CC:DD:EE:01", "{}");
        assertEquals("{\"phoneType\":\"oppo\"}", com.welreria.vehicle.digitalkey.utils.DKSPUtils.getString("DK", "dk_sp_daemon_config", ""));
    }

    /** A frame as the car sends it (unencrypted), handed over as the GATT service does. */
    private void carSends(byte messageId, byte commandId, String payloadHex) {
        BleRequestBody body = new BleRequestBody();
        body.setMessageID(messageId);
        body.setCommonID(commandId);
        BleRequestPlayLoad playLoad = new BleRequestPlayLoad();
        playLoad.setData(payloadHex);
        body.setPlayLoad(playLoad);
        List<byte[]> frames = Parser.zipBleCommand(body);
        Intent intent = new Intent("com.obnonex.ACTION_BLE_READ_DATA").setPackage(app.getPackageName());
        intent.putExtra("com.obnonex.ACTION_BLE_READ_DATA", frames.get(0));
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lockingAnswersWithTheCarsResult() throws Exception {
        com.welreria.vehicle.digitalkey.utils.DKSDKDelegate.get().initSDKTaskSingle(app, "10001", VIN).blockingGet();
        // no BLE link yet: the command fails at once
        AtomicReference<DigitalKeyService.BleCmdState> result = new AtomicReference<>();
        DKSDK.get().getService().sendLockDoorCmd(result::set);
        assertFalse(result.get().isSuccess());

        // the key's BLE service bound, the car's random and result frames arrive
        LocalBinder binder = (LocalBinder) Robolectric.setupService(com.renveto.key.ble.DigitalKeyService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, com.renveto.key.ble.DigitalKeyService.class), binder);
        DKSDK.get().getService().connectBleWithCheck(true, VIN, new DigitalKeyService.PhoneType(3, false, false, "AA:BB:CC:DD:EE:01"), false)
                .subscribe();
        ShadowLooper.idleMainLooper();
        result.set(null);
        DKSDK.get().getService().sendLockDoorCmd(result::set);
        carSends((byte) 0x02, (byte) 0x04, "0102030405060708");
        carSends((byte) 0x02, (byte) 0x03, "00");
        waitFor(() -> result.get() != null);
        assertTrue(result.get().isSuccess());
    }
}
