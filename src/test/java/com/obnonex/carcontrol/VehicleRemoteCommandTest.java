package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.PIN;
import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;


import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.home.widget.ThreeStateImageView;
import com.obnonex.carcontrol.mqtt.MqttConnection;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.LoginUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.CarControlEndpoints;

/**
 * A remote command as the owner gives it on the vehicle page: security code (PIN) dialog, random code, PIN check,
 * the command, and the car's result over MQTT.
 */
@RunWith(AppTestRunner.class)
public class VehicleRemoteCommandTest {

    @Test
    public void unlockAsksThePinThenShowsTheCarsMqttResult() {
        VehicleMainContainerActivity activity = openVehiclePage();

        activity.findViewById(R.id.ll_home_control_unlock).performClick();
        InputPinCodeDialog dialog = (InputPinCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin_code)).setText(PIN);

        ThreeStateImageView unlock = activity.findViewById(R.id.iv_home_control_unlock);
        waitUntil(() -> unlock.getState() == ThreeStateImageView.STATE_END);
        assertEquals("车辆已解锁", ShadowToast.getTextOfLatestToast());
        assertTrue(received("/user/1.0/randomCodeWithToken"));
        assertTrue(received("/user/1.1/checkPINCode"));
        assertTrue(received("/vp/1.0/requestUnlockVehicle"));
        @SuppressWarnings("unchecked")
        Map<String, Object> car = (Map<String, Object>) Backend.get().store.get("carcontrol.car");
        assertEquals(false, car.get("lock"));
    }

    @Test
    public void aWrongPinStopsBeforeTheCommand() {
        VehicleMainContainerActivity activity = openVehiclePage();
        int commandsBefore = count("/vp/1.0/requestLock");

        activity.findViewById(R.id.ll_home_control_lock).performClick();
        InputPinCodeDialog dialog = (InputPinCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin_code)).setText("654321");

        ThreeStateImageView lock = activity.findViewById(R.id.iv_home_control_lock);
        waitUntil(() -> count("/user/1.1/checkPINCode") > 0 && lock.getState() != ThreeStateImageView.STATE_MIDDLE);
        assertEquals(commandsBefore, count("/vp/1.0/requestLock"));
    }

    @Test
    public void aStatusOfAnotherCommandLeavesTheTimeoutArmed() throws Exception {
        VehicleMainContainerActivity activity = openVehiclePage();
        Backend.get().store.put("carcontrol.offline", true);
        try {
            int commandsBefore = count("/vp/1.0/requestLock");
            activity.findViewById(R.id.ll_home_control_lock).performClick();
            InputPinCodeDialog dialog = (InputPinCodeDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_pin_code)).setText(PIN);
            waitUntil(() -> count("/vp/1.0/requestLock") > commandsBefore);

            // the car link reports the end of some other command on this car's topic; this one never answers
            CarControlEndpoints.publish("CONTROL/" + VIN, "{\"data\":{\"vin\":\"" + VIN + "\",\"command_id\":\"1\",\"command_status\":\"02\"}}");
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper(71, TimeUnit.SECONDS);

            ThreeStateImageView lock = activity.findViewById(R.id.iv_home_control_lock);
            waitUntil(() -> lock.getState() != ThreeStateImageView.STATE_MIDDLE);
            assertEquals("远程指令执行超时,请稍后再试", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.get().store.remove("carcontrol.offline");
        }
    }

    /** The vehicle page as the main screen opens it for a bound car, once its car and MQTT link are up. */
    static VehicleMainContainerActivity openVehiclePage() {
        signIn();
        // no security code entered in the last 10 minutes: the app asks for it
        LoginUserUtil.savePinCodeInputTime(VIN, 0L);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mgCarControl/index/MainContainerActivity").navigation(app);
        Intent intent = nextStartedActivity();
        VehicleMainContainerActivity activity = Robolectric.buildActivity(VehicleMainContainerActivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ll_home_control_unlock) != null
                && MqttConnection.getInstance().isSubscribeSuccess());
        return activity;
    }

    private static boolean received(String path) {
        return count(path) > 0;
    }

    private static int count(String path) {
        int n = 0;
        synchronized (Backend.get().received) {
            for (String line : Backend.get().received) {
                if (line.contains(path)) n++;
            }
        }
        return n;
    }
}
