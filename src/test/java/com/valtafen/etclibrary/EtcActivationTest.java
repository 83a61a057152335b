package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationResultActivity;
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

    @Test
    public void activationCountsDownToTheFailedResult() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        BluetoothLeService_activation obu = Robolectric.setupService(BluetoothLeService_activation.class);
        Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService_activation.class), obu.onBind(new Intent()));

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
}
