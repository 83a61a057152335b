/*
 * Listens for bond-state broadcasts and logs the new and previous bond states, but only when the
 * broadcast's device has the same address as the device held by the owning service's current BLE
 * operation. Broadcasts that arrive while that operation is null are ignored.
 */
package com.welreria.vehicle.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 监听蓝牙配对过程.
 **/
class BondStateReceiver extends BroadcastReceiver {

  final CarBluetoothService carBluetoothService;

  BondStateReceiver(CarBluetoothService carBluetoothService) {
    this.carBluetoothService = carBluetoothService;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    VdsAgent.onBroadcastReceiver(this, context, intent);
    BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
    // Both states fall back to -1 when the extra is absent, so the log then shows -1.
    int newState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
    int previousState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1);
    if (this.carBluetoothService.mCarBLEOperation == null) {
      return;
    }
    BluetoothDevice btDevice =  this.carBluetoothService.mCarBLEOperation.getDevice();
    // Devices are matched by address rather than by object identity.
    if (device.getAddress().equals(btDevice.getAddress())) {
      DebugLogger.e(CarBluetoothService.TAG, "Bond state changed for: " + device.getName() + " new state: " + newState + " previous: " + previousState);
    }
  }
}
