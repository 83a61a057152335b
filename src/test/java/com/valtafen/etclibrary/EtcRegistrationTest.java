package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterTruckInfoActivity;
import com.valtafen.etclibrary.activity.register.AppSdkUpdateVehicleInformationActivity;
import com.valtafen.etclibrary.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void deniedCameraOnTruckInfoAsksForTheSettingsOnce() {
        Activity truck = Robolectric.buildActivity(AppSdkRegisterTruckInfoActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        truck.findViewById(R.id.ll_truck_vehicle_registration_certificate).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((BottomSelectDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        rows.getChildAt(0).performClick(); // the camera row

        Application app = RuntimeEnvironment.getApplication();
        Intent ask = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        UtilsTransActivity asking = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        Shadows.shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        asking.onRequestPermissionsResult(1, new String[]{""}, new int[]{-1}); // denied
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
        AppSdkEtcCustomAlertDialogCopy prompt = (AppSdkEtcCustomAlertDialogCopy) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请在设置中允许使用相机", prompt.getMessageView().getText().toString());
    }

    @Test
    public void theUpdatePagesLicencePhotoAsksForTheCamera() {
        Activity update = Robolectric.buildActivity(AppSdkUpdateVehicleInformationActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        update.findViewById(R.id.etclibrary_flyt_vehiclelicense_front).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent ask = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
    }
}
