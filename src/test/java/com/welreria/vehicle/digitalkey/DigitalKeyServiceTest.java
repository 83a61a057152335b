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
    public void theWakeUpFollowsThePhoneBrand() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String mac = "AA:BB:CC:DD:EE:01";
        // vivo with its car-networking app: the phone can pull the app alive, the car's BLE config goes to vivo's detector
        org.robolectric.shadows.ShadowBuild.setManufacturer("vivo");
        android.content.pm.PackageInfo vivoApp = new android.content.pm.PackageInfo();
        vivoApp.packageName = "com.vivo.car.networking";
        shadowOf(app.getPackageManager()).installPackage(vivoApp);
        AtomicReference<android.util.Pair<DigitalKeyService.PhoneType, Boolean>> type = new AtomicReference<>();
        com.obnonex.carcontrol.home.utils.VehicleDKUtils.queryPhoneTypeAndCardStatus("10001", "token-1", VIN, mac).subscribe(type::set);
        waitFor(() -> type.get() != null);
        assertTrue(type.get().first.supportPullLive);
        // as VehicleDKBusinessDelegate registers it for a phone type that supports pulling the app alive
        com.obnonex.carcontrol.home.utils.VehicleDKUtils.registerDaemonConfig(host, "DK", "10001", VIN, mac, "{}");
        waitFor(() -> com.renveto.key.core.daemon.vivo.ViVoBleDetector.getInstance().getBleDetector()
                .onBleNearbyCarLocked(app, com.renveto.key.core.daemon.DaemonConfigBean.DEFAULT_UUID, 0));
        String vivo = com.welreria.vehicle.digitalkey.utils.DKSPUtils.getString("DK", "dk_sp_daemon_config", "");
        assertTrue(vivo, vivo.contains("\"phoneType\":\"vivo\"") && vivo.contains("\"carId\":\"" + VIN + "\""));

        // MIUI's nearby service starts the SDK's daemon service with the car's advertisement: the host's service is started with it
        org.robolectric.shadows.ShadowBuild.setManufacturer("Xiaomi");
        android.bluetooth.le.ScanResult scan = new android.bluetooth.le.ScanResult(
                android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                android.bluetooth.le.ScanRecord.parseFromBytes(new byte[]{3, 9, 'M', 'G'}), -60, 0);
        Robolectric.buildService(com.renveto.key.core.daemon.xiaomi.MIUIBleDaemonService.class,
                new Intent().putExtra("StartType", 1).putExtra("ScanResult", scan)).create().startCommand(0, 1);
        Intent daemon = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName(), daemon.getComponent().getPackageName());
        com.renveto.key.core.daemon.DaemonExtraBean extra = daemon.getParcelableExtra("com.obnonex.BLE_DAEMON_EXTRA");
        assertEquals("xiaomi", extra.phoneType);

        // OPPO: the wallet card needs CarLink's init, which stops without the company id OPPO issues: the caller hears false
        org.robolectric.shadows.ShadowBuild.setManufacturer("OPPO");
        AtomicReference<Boolean> opened = new AtomicReference<>();
        DKSDK.get().getService().toOPPOWallet(host, "10001", VIN, mac, opened::set);
        assertEquals(Boolean.FALSE, opened.get());
    }

    @Test
    public void theTimeSyncPageShowsTheCloudsSignedTime() throws Exception {
        com.welreria.vehicle.digitalkey.utils.DKSDKDelegate.get().initSDKTaskSingle(app, "10001", VIN).blockingGet();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DKSDK.get().getService().navigationDKRTCTimeSyncPage(host, "1-5-1-0-0");
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(com.welreria.vehicle.digitalkey.ui.rtc.RTCTimeSyncActivity.class, started).setup().get();
        page.findViewById(com.welreria.vehicle.digitalkey.R.id.btn_dk_rtc_sync).performClick();
        TextView state = page.findViewById(com.welreria.vehicle.digitalkey.R.id.tv_dk_rtc_state);
        waitFor(() -> !state.getText().toString().startsWith("校准中"));
        assertEquals("校准成功", state.getText().toString());
        assertTrue(com.renveto.key.utils.SPUtils.getInstance().getStringValue(com.renveto.key.constant.Constants.SP_RTC_RND).contains("0011223344556677"));
        // the SDK's log reaches the app's log (HiLog -> DKSDK's log observer -> RMLog)
        java.io.File[] logs = new java.io.File(app.getFilesDir(), "rmlog").listFiles();
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("sign request accept"));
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

    @Test
    public void aSecondCommandEndsTheFirstAndTakesTheCarsResult() throws Exception {
        com.welreria.vehicle.digitalkey.utils.DKSDKDelegate.get().initSDKTaskSingle(app, "10001", VIN).blockingGet();
        LocalBinder binder = (LocalBinder) Robolectric.setupService(com.renveto.key.ble.DigitalKeyService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, com.renveto.key.ble.DigitalKeyService.class), binder);
        DKSDK.get().getService().connectBleWithCheck(true, VIN, new DigitalKeyService.PhoneType(3, false, false, "AA:BB:CC:DD:EE:01"), false)
                .subscribe();
        ShadowLooper.idleMainLooper();
        // lock is tapped, then unlock before the car has answered the lock
        AtomicReference<DigitalKeyService.BleCmdState> lock = new AtomicReference<>();
        AtomicReference<DigitalKeyService.BleCmdState> unlock = new AtomicReference<>();
        DKSDK.get().getService().sendLockDoorCmd(lock::set);
        DKSDK.get().getService().sendUnLockDoorCmd(unlock::set);
        carSends((byte) 0x02, (byte) 0x04, "0102030405060708");
        carSends((byte) 0x02, (byte) 0x03, "00");
        waitFor(() -> unlock.get() != null);
        // the lock's caller has its own answer (failed: the SDK dropped it), the car's result is the unlock's
        assertTrue(lock.get() != null && !lock.get().isSuccess());
        assertTrue(unlock.get().isSuccess());
        assertEquals("CAR_DOOR_UNLOCK", unlock.get().errorMsg);
    }
}
