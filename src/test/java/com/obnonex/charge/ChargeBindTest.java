package com.obnonex.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.obnonex.charge.own.HomePile;
import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.rm.kit.spstore.SharePreferenceUtils;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Home charger: the pile used last is found by its Bluetooth name, connected, shown, and starts and stops charging. */
@RunWith(AppTestRunner.class)
public class ChargeBindTest {

    @Test
    public void lastUsedPileConnectsAndStartsAndStopsCharging() throws Exception {
        new ChargeTest().logIn();
        org.robolectric.Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HomePile pile = new HomePile("AA:BB:CC:DD:EE:05", "AY2021000005", (byte) 0x01);
        ChargePreferenceCenter.setLastUseChargInfo(new ReadSysInfoResponseMessage(pile.sysInfoBody()));
        // the car page's charger card opens the bind page when a pile was used before
        assertTrue(!SharePreferenceUtils.getString("charg_bind_info", "last_user_charg_info", "").isEmpty());
        RouterManager.navigation("/charge/ChargeBindAc");
        ChargeBindActivity bind = ChargeTest.started(null, ChargeBindActivity.class);
        TextView name = bind.findViewById(R.id.tv_pile_name);
        TextView status = bind.findViewById(R.id.tv_pile_status);
        assertEquals("AY2021000005", name.getText().toString());
        assertEquals("正在连接充电桩…", status.getText().toString());

        pile.advertise();
        assertTrue(ChargeTest.await(() -> BleDeviceManager.getGatt() != null));
        pile.accept(BleDeviceManager.getGatt());
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));
        assertTrue(ChargeTest.await(() -> "已插枪，未充电".equals(status.getText().toString())));

        TextView charge = bind.findViewById(R.id.tv_charge_switch);
        charge.performClick();
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));   // start acknowledged
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));   // status read again
        assertTrue(ChargeTest.await(() -> "充电桩正在充电".equals(status.getText().toString())));
        assertEquals("停止充电", charge.getText().toString());

        charge.performClick();
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));
        assertTrue(ChargeTest.await(() -> pile.answer(BleDeviceManager.getGatt())));
        assertTrue(ChargeTest.await(() -> "充电完成".equals(status.getText().toString())));
        assertEquals(1, ChargePreferenceCenter.getChargBindInfo().size());
    }
}

