package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceResultActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpResultActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationResultActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellEtcCleanResultActivity;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Job 4, activation: the bank binding's "other bank" signing opens the OBU activation, which scans over the
 * Bluetooth stand-in and counts down; no OBU is found (its UUIDs are hidden), so the failed result page opens.
 */
@RunWith(AppTestRunner.class)
public class EtcActivationTest {

    /** The OBU service on the Bluetooth stand-in, bound as the screens bind it. */
    private static BluetoothAdapter obuService() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothLeService_activation obu = Robolectric.setupService(BluetoothLeService_activation.class);
        Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService_activation.class), obu.onBind(new Intent()));
        return adapter;
    }

    @Test
    public void activationCountsDownToTheFailedResult() {
        BluetoothAdapter adapter = obuService();

        AppSdkRegisterBoundBankActivity bank = Robolectric.buildActivity(AppSdkRegisterBoundBankActivity.class).setup().get();
        bank.findViewById(R.id.etclibrary_btn_signing_other_bank).performClick();
        Intent next = Shadows.shadowOf(bank).getNextStartedActivity();
        assertEquals(AppSdkRegisterEtcActivationActivity.class.getName(), next.getComponent().getClassName());

        AppSdkRegisterEtcActivationActivity activation = Robolectric.buildActivity(AppSdkRegisterEtcActivationActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView countdown = activation.findViewById(R.id.countdown_text);
        assertTrue(countdown.getText().toString(), Integer.parseInt(countdown.getText().toString()) < 60);

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        Intent failed = Shadows.shadowOf(activation).getNextStartedActivity();
        assertEquals(AppSdkRegisterEtcActivationResultActivity.class.getName(), failed.getComponent().getClassName());
        assertTrue(activation.isFinishing());
        assertTrue(Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /**
     * Replace, make-up and the sale's OBU clearing: a failed result's retry opens the screen again, which scans and
     * counts down to its failed result.
     */
    @Test
    public void obuScreensRetriedFromTheirResultsCountDownAgain() {
        BluetoothAdapter adapter = obuService();
        Object[][] screens = {{AppSdkEtcReplaceResultActivity.class, R.id.btn_resubmit_to_replace},
                {AppSdkEtcMakeUpResultActivity.class, R.id.btn_resubmit_to_make_up},
                {AppSdkVehicleSellEtcCleanResultActivity.class, R.id.btn_resubmit_to_clear}};
        for (Object[] screen : screens) {
            Class<? extends Activity> resultPage = ((Class<?>) screen[0]).asSubclass(Activity.class);
            Activity failed = Robolectric.buildActivity(resultPage, new Intent().putExtra("", false)).setup().get();
            failed.findViewById((Integer) screen[1]).performClick();
            Intent retry = Shadows.shadowOf(failed).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(classOf(retry), retry).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            Intent result = Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(resultPage.getName(), result.getComponent().getClassName());
            assertTrue(page.isFinishing());
            assertTrue(Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        }
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
