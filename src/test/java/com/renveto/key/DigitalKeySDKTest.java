package com.renveto.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.renveto.key.bean.Response;
import com.renveto.key.callback.CallBack;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.data.room.entity.DigitalKeyEntity;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** The key SDK against the backend stand-in: download, activation, BLE state to the app. */
@RunWith(AppTestRunner.class)
public class DigitalKeySDKTest {

    private static final String VIN = "LSJA24U60MG000001";

    /** The host's callback: remembers the last call of each method. */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private DigitalKeySDK sdk;

    @Before
    public void setUp() {
        CallBack callBack = (CallBack) Proxy.newProxyInstance(CallBack.class.getClassLoader(), new Class<?>[]{CallBack.class},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    // the host keeps ks as it is (its crypto is the wallet's)
                    return method.getReturnType() == String.class ? args[0] : null;
                });
        sdk = DigitalKeySDK.getInstance();
        sdk.init(RuntimeEnvironment.getApplication(), new DigitalKeyConfig(), "token-1", callBack);
    }

    private Object[] await(String method) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!calls.containsKey(method) && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no call of " + method, calls.containsKey(method));
        return calls.get(method);
    }

    @Test
    public void downloadStoresTheKeyTheCloudIssued() throws Exception {
        assertTrue(sdk.downloadKey(VIN, "device-1").blockingGet());
        Response response = (Response) await("downLoadKey")[0];
        assertEquals(0, response.code);
        assertEquals("K0001", response.data);
        DigitalKeyEntity key = sdk.queryLocalKey(VIN);
        assertEquals("K0001", key.key_id);
        assertEquals("0000000000000001", key.card_atc);
        assertEquals("device-1", Backend.get().store.get("dk.downloaded." + VIN));
        assertTrue(sdk.hasActiveKey().blockingGet());
    }

    @Test
    public void downloadForAnUnknownVehicleReportsTheCloudError() throws Exception {
        assertTrue(!sdk.downloadKey("LSJA24U60MG999999", "device-1").blockingGet());
        Response response = (Response) await("downLoadKey")[0];
        assertEquals(5, response.code);
        assertTrue(response.message.contains("no digital key"));
        assertNull(sdk.queryLocalKey("LSJA24U60MG999999"));
    }

    @Test
    public void activationSendsTheCloudsSToTheCarOrTellsWhyNot() throws Exception {
        sdk.activateKey(VIN, "device-1");
        // no BLE link to the car: the S can't be forwarded, the host hears of it
        Response error = (Response) await("error")[0];
        assertEquals(7, error.code);
        assertEquals(Boolean.TRUE, Backend.get().store.get("dk.activated." + VIN));
    }

    @Test
    public void bleBroadcastsReachTheHost() throws Exception {
        Intent intent = new Intent("com.obnonex.ACTION_BLE_STATUS").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("com.obnonex.ACTION_BLE_STATUS", 2);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        assertEquals(2, await("bleStatus")[0]);
        assertEquals(2, sdk.getBleStatus());
        // the car asks to pair (a system broadcast): pairing is under way
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_PAIRING_REQUEST));
        ShadowLooper.idleMainLooper();
        assertEquals(4, sdk.getBleStatus());
        // the key's BLE service gives up connecting: the host hears of it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.obnonex.ACTION_BLE_GATT_CONNECT_TIMEOUT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        await("gattConnectError");
        // the car is bonded: status 5
        com.renveto.key.bean.PhoneType type = new com.renveto.key.bean.PhoneType();
        type.macAddress = "11:22:33:44:55:66";
        DigitalKeySDK.setPhoneType(sdk, type);
        android.bluetooth.BluetoothDevice car = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        org.robolectric.Shadows.shadowOf(car).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, car));
        ShadowLooper.idleMainLooper();
        assertEquals(5, sdk.getBleStatus());
    }

    @Test
    public void aReleasedKeyIsNoLongerTheActiveOne() throws Exception {
        assertTrue(sdk.downloadKey(VIN, "device-1").blockingGet());
        await("downLoadKey");
        sdk.releaseKey();
        assertEquals(Boolean.TRUE, await("updateKeyStatus")[0]);
        assertNull(sdk.queryLocalKey(VIN));
        assertTrue(!sdk.hasActiveKey().blockingGet());
    }

    @Test
    public void headphonesBondingAreNotTakenForTheCar() throws Exception {
        com.renveto.key.bean.PhoneType type = new com.renveto.key.bean.PhoneType();
        type.macAddress = "11:22:33:44:55:66";
        DigitalKeySDK.setPhoneType(sdk, type);
        android.bluetooth.BluetoothDevice headphones = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        org.robolectric.Shadows.shadowOf(headphones).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, headphones));
        ShadowLooper.idleMainLooper();
        assertEquals(0, sdk.getBleStatus());
        assertTrue(!"AA:BB:CC:DD:EE:FF".equals(com.renveto.key.utils.SPUtils.getInstance().getStringValue(com.renveto.key.constant.Constants.SP_BONDED_DEVICE_MAC)));
    }
}
