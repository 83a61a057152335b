package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckResultActivity;
import com.valtafen.etclibrary.activity.device.replace.ministrycenter.AppSdkMinistryCenterReplaceInactivatedActivity;
import com.valtafen.etclibrary.activity.disable.AppSdkMinistryCenterEnableVerifyActivity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.service.BluetoothLeService;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Job 4: the OBU service scans over the Bluetooth stand-in (Robolectric's shadow adapter), the
 * enable verification asks for its SMS code and shows the hidden server's error, the OBU check times
 * out without an OBU, and the check's result page offers retry and the way home.
 */
@RunWith(AppTestRunner.class)
public class EtcDeviceTest {

    @Test
    public void obuScanSmsVerificationAndCheckResult() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothLeService_activation obu = Robolectric.setupService(BluetoothLeService_activation.class);
        assertTrue(obu.initialize());
        obu.scanLeDevice(true);
        assertEquals(1, Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        obu.stopScan();
        assertTrue(Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        AppSdkMinistryCenterEnableVerifyActivity verify = Robolectric.buildActivity(AppSdkMinistryCenterEnableVerifyActivity.class).setup().get();
        verify.findViewById(R.id.tv_etc_ministry_center_enable_get_sms_code).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务地址无效", Shadows.shadowOf(error).getMessage().toString());

        // The OBU check: no OBU answers within the time limit, so the result page opens with the failure.
        BluetoothLeService query = Robolectric.setupService(BluetoothLeService.class);
        Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, BluetoothLeService.class), query.onBind(new Intent()));
        AppSdkEtcCheckActivity check = Robolectric.buildActivity(AppSdkEtcCheckActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        Intent failed = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(AppSdkEtcCheckResultActivity.class.getName(), failed.getComponent().getClassName());
        assertTrue(check.isFinishing());

        // A failed check ("" is the hidden extra key the page reads): retry shows, finish goes home.
        AppSdkEtcCheckResultActivity result = Robolectric.buildActivity(AppSdkEtcCheckResultActivity.class,
                new Intent().putExtra("", false)).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_resubmit_to_check).getVisibility());
        result.findViewById(R.id.btn_finish_check_obu).performClick();
        Intent home = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(AppSdkBaseFragmentActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void replaceScreenSearchesNoObuWithoutItsVehicleType() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothLeService_activation obu = Robolectric.setupService(BluetoothLeService_activation.class);
        Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, BluetoothLeService_activation.class), obu.onBind(new Intent()));
        AppSdkMinistryCenterReplaceInactivatedActivity replace =
                Robolectric.buildActivity(AppSdkMinistryCenterReplaceInactivatedActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the vehicle type request fails (hidden server address)
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        replace.findViewById(R.id.tv_search_etc_devices).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Shadows.shadowOf((android.app.Application) app).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != error);
    }

    /** Both OBU services close the first OBU's GATT client when they connect to another OBU. */
    @Test
    public void connectingAnotherObuClosesTheFirstGattClient() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothLeService_activation obu = Robolectric.setupService(BluetoothLeService_activation.class);
        BluetoothLeService query = Robolectric.setupService(BluetoothLeService.class);
        String[][] addresses = {{"00:11:22:33:44:01", "00:11:22:33:44:02"}, {"00:11:22:33:44:03", "00:11:22:33:44:04"}};
        assertTrue(obu.connect(addresses[0][0]));
        assertTrue(obu.connect(addresses[0][1]));
        assertTrue(query.connect(addresses[1][0]));
        assertTrue(query.connect(addresses[1][1]));
        for (String[] pair : addresses) {
            ShadowBluetoothGatt first = Shadows.shadowOf(
                    Shadows.shadowOf(adapter.getRemoteDevice(pair[0])).getBluetoothGatts().get(0));
            ShadowBluetoothGatt second = Shadows.shadowOf(
                    Shadows.shadowOf(adapter.getRemoteDevice(pair[1])).getBluetoothGatts().get(0));
            assertTrue(pair[0], first.isClosed());
            assertEquals(pair[1], false, second.isClosed());
        }
    }
}
