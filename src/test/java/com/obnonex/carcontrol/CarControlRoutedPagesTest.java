package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.bluetoothauth.activity.bluetoothcontact.BluetoothContactActivity;
import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyActivity;
import com.obnonex.carcontrol.carbind.activity.bindscannavigation.BindScanNavigationActivity;
import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityActivity;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogActivity;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.base.BaseVehicleContainerComponentFragment;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.home.widget.ThreeStateImageView;
import com.obnonex.carcontrol.mqtt.MqttConnection;
import com.obnonex.carcontrol.pin.activity.setbindcarpincode.SetBindCarPinCodeActivity;
import com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm.SetBindCarPinCodeConfirmActivity;
import com.obnonex.carcontrol.remote.BaseVehicleControlDelegate;
import com.obnonex.service.ServiceTabTest;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.fragment.ServiceItemTabFragment;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.LoginUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * Pages that first-commit code routes to and that the part writes: the anti-theft alert, the bind-by-scan host,
 * the set-PIN pages, the Bluetooth key's contact picker.
 */
@RunWith(AppTestRunner.class)
public class CarControlRoutedPagesTest {

    @Test
    public void stolenStatusOpensTheAlertWhichLeadsToCarSecurity() {
        BaseVehicleControlDelegate delegate = componentOf(VehicleRemoteCommandTest.openVehiclePage().getSupportFragmentManager())
                .baseVehicleControlDelegate;
        // the stolen-status answer (GET_STOLEN_STATUS's envelope) as the vehicle page's delegate handles it
        CarStolenResponseBean stolen = new Gson().fromJson("{\"data\":true}", CarStolenResponseBean.class);
        delegate.onRequestCarStolenStatusSuccess(stolen);

        Intent alert = nextStartedActivity();
        assertEquals(SecurityDialogActivity.class.getName(), alert.getComponent().getClassName());
        SecurityDialogActivity dialog = Robolectric.buildActivity(SecurityDialogActivity.class, alert).setup().get();
        assertEquals(dialog.getString(R.string.carcontrol_security_dialog_hint),
                ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent security = nextStartedActivity();
        assertEquals(CarSecurityActivity.class.getName(), security.getComponent().getClassName());
        ActivityController<CarSecurityActivity> securityPage = Robolectric.buildActivity(CarSecurityActivity.class, security).setup();

        // while the security page is open, a further stolen status opens no second alert
        delegate.onRequestCarStolenStatusSuccess(stolen);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the security page is closed, its presenter dropping its requests: answers after the test ran in the next one's set-up
        securityPage.pause().stop().destroy();
    }

    @Test
    public void serviceTabWithoutABoundCarOpensTheBindScanHost() {
        signIn();
        // granted up front, as the service tab's own test does (its first load asks for location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ServiceDataManager.LOCATION_PERMISSIONS);
        ServiceItemTabFragment tab = (ServiceItemTabFragment) ARouter.getInstance().build("/mgService/showServiceTabItemPage").navigation();
        ServiceTabTest.Host host = Robolectric.buildActivity(ServiceTabTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.handleRemoteControl(false);
        SaicSimpleDialog dialog = (SaicSimpleDialog) ShadowDialog.getLatestDialog();
        dialog.getView().findViewById(com.obnonex.service.R.id.user).performClick();

        Intent bind = nextStartedActivity();
        assertEquals(BindScanNavigationActivity.class.getName(), bind.getComponent().getClassName());
        BindScanNavigationActivity page = Robolectric.buildActivity(BindScanNavigationActivity.class, bind).setup().get();
        waitUntil(() -> page.findViewById(R.id.tv_simple_title) != null);
        assertEquals("扫码绑车", ((TextView) page.findViewById(R.id.tv_simple_title)).getText().toString());
    }

    @Test
    public void ownerWithoutAPinSetsOneAndTheRemoteCommandGoesOn() {
        Object seedPin = Backend.get().store.remove("carcontrol.pin");
        try {
            signIn();
            LoginUserUtil.savePinCodeInputTime(CarControlTestSupport.VIN, 0L);
            ARouter.getInstance().build("/mgCarControl/index/MainContainerActivity").navigation(RuntimeEnvironment.getApplication());
            ActivityController<VehicleMainContainerActivity> vehicle =
                    Robolectric.buildActivity(VehicleMainContainerActivity.class, nextStartedActivity()).setup();
            VehicleMainContainerActivity activity = vehicle.get();
            waitUntil(() -> activity.findViewById(R.id.ll_home_control_unlock) != null && MqttConnection.getInstance().isSubscribeSuccess());

            // no PIN yet: the page's own check stops the command first (checkState), so the set-PIN page is opened as the
            // presenter's set-PIN dialog (goSetPin) opens it: by its route with the car's vin
            activity.findViewById(R.id.ll_home_control_unlock).performClick();
            assertEquals("请先设置安全码", ShadowToast.getTextOfLatestToast());
            ARouter.getInstance().build("/mgCarControl/pin/SetBindCarPinCodeActivity")
                    .withString("string_car_number", CarControlTestSupport.VIN).navigation(activity);
            Intent set = nextStartedActivity();
            assertEquals(SetBindCarPinCodeActivity.class.getName(), set.getComponent().getClassName());
            SetBindCarPinCodeActivity setPage = Robolectric.buildActivity(SetBindCarPinCodeActivity.class, set).setup().get();
            ((EditText) setPage.findViewById(R.id.et_pin_code)).setText("246810");
            setPage.findViewById(R.id.btn_next).performClick();
            SetBindCarPinCodeConfirmActivity confirm = Robolectric.buildActivity(SetBindCarPinCodeConfirmActivity.class,
                    nextStartedActivity()).setup().get();
            ((EditText) confirm.findViewById(R.id.et_pin_code)).setText("246810");
            confirm.findViewById(R.id.btn_next).performClick();
            waitUntil(confirm::isFinishing);
            assertEquals("安全码设置成功", ShadowToast.getTextOfLatestToast());

            // back on the vehicle page, which reloads the car: the new PIN passes the check and the car unlocks
            vehicle.pause().resume();
            waitUntil(() -> {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the buttons' 500 ms click guard
                activity.findViewById(R.id.ll_home_control_unlock).performClick();
                return ShadowDialog.getLatestDialog() instanceof InputPinCodeDialog;
            });
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pin_code)).setText("246810");
            ThreeStateImageView unlock = activity.findViewById(R.id.iv_home_control_unlock);
            waitUntil(() -> unlock.getState() == ThreeStateImageView.STATE_END);
            assertEquals("车辆已解锁", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.get().store.put("carcontrol.pin", seedPin);
        }
    }

    @Test
    public void contactPickedForABluetoothKeyFillsThePhone() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        signIn();
        ARouter.getInstance().build("/mgCarControl/bluetooth/ManageBluetoothKeyActivity").withString("string_vin", CarControlTestSupport.VIN)
                .navigation(RuntimeEnvironment.getApplication());
        ManageBluetoothKeyActivity manage = Robolectric.buildActivity(ManageBluetoothKeyActivity.class, nextStartedActivity()).setup().get();

        manage.findViewById(7124).performClick(); // tv_phone_contact
        Intent picker = nextStartedActivity();
        assertEquals(BluetoothContactActivity.class.getName(), picker.getComponent().getClassName());
        BluetoothContactActivity contacts = Robolectric.buildActivity(BluetoothContactActivity.class, picker).setup().get();
        ListView list = contacts.findViewById(R.id.lv_contact);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        assertEquals("13900000002", ((EditText) manage.findViewById(5747)).getText().toString());
        assertEquals(true, contacts.isFinishing());
    }

    /** The phone's address book with one contact. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"小王", "+86 139-0000-0002"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static BaseVehicleContainerComponentFragment componentOf(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BaseVehicleContainerComponentFragment) {
                return (BaseVehicleContainerComponentFragment) fragment;
            }
            BaseVehicleContainerComponentFragment child = componentOf(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
