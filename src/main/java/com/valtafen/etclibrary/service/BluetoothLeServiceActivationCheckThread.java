/*
 * Runs a one-shot check on a background thread against the device connected through the activation
 * service. It sends a command, logs the hex reply and branches on the reply length. A reply of at
 * least 26 bytes leads either to startActivation or to a plain broadcast, depending on
 * needActivation; a shorter reply produces a broadcast with extras. A second command is then sent
 * and logged, and the link is disconnected.
 */
package com.valtafen.etclibrary.service;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.utils.FileLogger;
import com.valtafen.etclibrary.utils.HexUtils;

class BluetoothLeServiceActivationCheckThread extends Thread {
    final BluetoothLeService_activation service;

    BluetoothLeServiceActivationCheckThread(BluetoothLeService_activation service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            byte[] response = service.sendCommand(StringResolver.resolve(""));
            FileLogger.log(StringResolver.resolve(""),
                    StringResolver.resolve("") + HexUtils.bytesToHexString(response));
            // 26 bytes is the length threshold; a 20-byte reply takes the extras broadcast, yet
            // the thread still goes on to the second command and disconnect.
            if (response.length >= 26) {
                if (service.needActivation()) {
                    service.startActivation();
                } else {
                    service.broadcastUpdate(StringResolver.resolve(""));
                }
            } else {
                service.broadcastWithExtras(StringResolver.resolve(""),
                        new String[]{StringResolver.resolve("")});
            }
            byte[] secondResponse = service.sendCommand(StringResolver.resolve(""));
            FileLogger.log(StringResolver.resolve(""),
                    StringResolver.resolve("") + HexUtils.bytesToHexString(secondResponse));
            service.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
