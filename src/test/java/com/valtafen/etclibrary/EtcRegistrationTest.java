package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;

import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 2: real-name registration asks the server for its token, vehicle information for the plate
 * colours; both show the error of the hidden server address (README: the vehicle declaration stops
 * at the hidden Bluetooth service name once the OBU service connects).
 */
@RunWith(AppTestRunner.class)
public class EtcRegistrationTest {

    @Test
    public void registrationAndDeclarationRunUpToTheHiddenStrings() {
        AppSdkRegisterEtcActivity register = Robolectric.buildActivity(AppSdkRegisterEtcActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error != null && error.isShowing());
        assertEquals("服务地址无效", Shadows.shadowOf(error).getMessage().toString());
        error.dismiss();
        register.finish();

        // Vehicle information: its first request (the plate colours) ends the same way.
        Robolectric.buildActivity(AppSdkImproveVehicleInformationActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(colours != error && colours.isShowing());
        assertEquals("服务地址无效", Shadows.shadowOf(colours).getMessage().toString());
    }
}
