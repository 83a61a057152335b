package com.obnonex.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.charge.own.HomePile;
import com.obnonex.charge.own.activity.ChargeListActivity;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Home charger: the list of bound piles and whether the connected pile charges, read over Bluetooth. */
@RunWith(AppTestRunner.class)
public class ChargeListTest {

    @Test
    public void listShowsBoundPilesAndTheConnectedPilesChargingState() throws Exception {
        new ChargeTest().logIn();
        HomePile pile = new HomePile("AA:BB:CC:DD:EE:01", "AY2021000001", (byte) 6);
        // bound before (the bind screen keeps the pile's system info)
        ChargePreferenceCenter.setChargBindInfo(new ReadSysInfoResponseMessage(pile.sysInfoBody()));
        // connected as the bind screen's scan does
        BleDeviceManager.connect2Device(RuntimeEnvironment.getApplication(), pile.device);
        pile.accept(BleDeviceManager.getGatt());

        RouterManager.navigation("/charge/ChargeListAc");
        ChargeListActivity list = ChargeTest.started(null, ChargeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_charge_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        TextView state = list.findViewById(R.id.tv_charge_state);
        assertEquals("正在读取充电桩状态…", state.getText().toString());

        assertTrue(pile.answer(BleDeviceManager.getGatt()));
        assertTrue(ChargeTest.await(() -> "充电桩正在充电".equals(state.getText().toString())));
    }
}
