package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.PIN;
import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyActivity;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.LoginUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The owner grants a Bluetooth key to a friend's phone (confirm, security code, PIN check, grant), and disables a
 * granted key opened as the my-cars list opens it.
 */
@RunWith(AppTestRunner.class)
public class ManageBluetoothKeyTest {

    private static final String FRIEND = "13900000001";

    @Test
    public void grantingAKeyAsksThePinThenSendsTheGrant() {
        ManageBluetoothKeyActivity activity = open();
        ((EditText) activity.findViewById(5747)).setText(FRIEND);

        activity.findViewById(5436).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_open_bt).performClick();
        InputPinCodeDialog pin = (InputPinCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_pin_code)).setText(PIN);

        waitUntil(activity::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> keys = (List<Map<String, Object>>) Backend.get().store.get("carcontrol.keys");
        assertEquals(FRIEND, keys.get(keys.size() - 1).get("mobile"));
        assertEquals(VIN, keys.get(keys.size() - 1).get("vin"));
    }

    @Test
    public void aWrongPinShowsTheErrorAndClosesTheLoadingDialog() {
        ManageBluetoothKeyActivity activity = open();
        ((EditText) activity.findViewById(5747)).setText(FRIEND);

        activity.findViewById(5436).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_open_bt).performClick();
        InputPinCodeDialog pin = (InputPinCodeDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_pin_code)).setText("654321");

        waitUntil(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOwnerCannotGrantAKeyToHisOwnNumber() {
        ManageBluetoothKeyActivity activity = open();
        ((EditText) activity.findViewById(5747)).setText("13800000000");

        activity.findViewById(5436).performClick();
        // ButterKnife re-enables clicks from a main-looper message: let it run before the test ends
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("不能给自己授权", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOwnerDisablesAGrantedKey() {
        Map<String, Object> key = new HashMap<>();
        key.put("vin", VIN);
        key.put("mobile", FRIEND);
        key.put("key_reference", "key-disable");
        key.put("key_privilege", 0);
        key.put("key_start_time", String.valueOf(System.currentTimeMillis()));
        key.put("key_end_time", "0");
        key.put("status", 1);
        key.put("is_enable", true);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> keys = (List<Map<String, Object>>) Backend.get().store.get("carcontrol.keys");
        keys.add(key);
        // the key as the my-cars list hands it to this page
        BluetoothKeyResponseBean.BluetoothKeyData data = new Gson().fromJson(new Gson().toJson(key), BluetoothKeyResponseBean.BluetoothKeyData.class);
        ManageBluetoothKeyActivity activity = open(data);

        activity.findViewById(6987).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_open_bt).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.carcontrol_disable_seccuss), ShadowToast.getTextOfLatestToast());
        assertEquals(false, key.get("is_enable"));
    }

    private static ManageBluetoothKeyActivity open() {
        return open(null);
    }

    private static ManageBluetoothKeyActivity open(BluetoothKeyResponseBean.BluetoothKeyData key) {
        signIn();
        LoginUserUtil.saveIfHavePin(VIN, true);
        LoginUserUtil.savePinCodeInputTime(VIN, 0L);
        ARouter.getInstance().build("/mgCarControl/bluetooth/ManageBluetoothKeyActivity").withString("string_vin", VIN)
                .withSerializable("serializable_BluetoothKeyData", key).navigation(RuntimeEnvironment.getApplication());
        Intent intent = nextStartedActivity();
        return Robolectric.buildActivity(ManageBluetoothKeyActivity.class, intent).setup().get();
    }
}
