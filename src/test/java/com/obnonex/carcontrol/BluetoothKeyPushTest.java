package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.obnonex.carcontrol.bluetoothauth.activity.InstructDialogActivity;
import com.obnonex.push.PushMessageReceiver;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.LoginUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A Bluetooth key granted to the user arrives as a push message, handed on by the observers that the car control
 * module's init (/mgCarControl/init, started by the app's init once the privacy policy is agreed) registered: the key
 * dialog says who granted it, and "换新车" opens the vehicle page of the granted car.
 */
@RunWith(AppTestRunner.class)
public class BluetoothKeyPushTest {

    @Test
    public void grantedKeyDialogOpensTheGrantedCar() {
        signIn();
        String push = "{\"msg_type\":\"vehicle_key_grant\",\"vin\":\"LSJA24U60MG000009\",\"mobile_phone\":\"13900000000\","
                + "\"valid_start_time\":\"2026-12-17\",\"valid_end_time\":\"2027-12-17\",\"privilege\":0}";
        // the push SDK delivers the message to the manifest's receiver; the module init registered the car observers
        Intent message = new Intent(MessageReceiver.ACTION_RECEIVE).putExtra("messageId", "m1").putExtra("content", push);
        message.setClassName(RuntimeEnvironment.getApplication(), PushMessageReceiver.class.getName());
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        InstructDialogActivity dialog = Robolectric.buildActivity(InstructDialogActivity.class, nextStartedActivity()).setup().get();

        assertEquals("13900000000 向您授权了车辆的蓝牙钥匙", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent next = nextStartedActivity();
        assertEquals("com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity",
                next.getComponent().getClassName());
        assertEquals("LSJA24U60MG000009", LoginUserUtil.getVin());
    }

    @Test
    public void aSecondPushWhileTheDialogIsOpenShowsTheNewMessage() {
        signIn();
        ActivityController<InstructDialogActivity> dialog = Robolectric.buildActivity(InstructDialogActivity.class,
                push("{\"msg_type\":\"vehicle_key_grant\",\"vin\":\"LSJA24U60MG000009\",\"mobile_phone\":\"13900000000\"}")).setup();

        dialog.newIntent(push("{\"msg_type\":\"vehicle_key_update\",\"vin\":\"LSJA24U60MG000009\",\"mobile_phone\":\"13900000001\"}"));
        assertEquals("13900000001 已修改您的蓝牙钥匙", ((TextView) dialog.get().findViewById(R.id.tv_info)).getText().toString());
    }

    /** The dialog's intent for a push message, as the push receiver and the module's observers start it. */
    private static Intent push(String content) {
        Intent message = new Intent(MessageReceiver.ACTION_RECEIVE).putExtra("messageId", "m" + content.hashCode()).putExtra("content", content);
        message.setClassName(RuntimeEnvironment.getApplication(), PushMessageReceiver.class.getName());
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        return nextStartedActivity();
    }
}
