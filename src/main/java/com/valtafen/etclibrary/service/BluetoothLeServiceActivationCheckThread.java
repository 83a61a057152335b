package com.valtafen.etclibrary.service;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.utils.FileLogger;
import com.valtafen.etclibrary.utils.HexUtils2;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper;

class BluetoothLeServiceActivationCheckThread extends Thread {
    final BluetoothLeService_activation service;

    BluetoothLeServiceActivationCheckThread(BluetoothLeService_activation service) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        this.service = service;
    }

    @Override
    public void run() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            byte[] response = service.sendCommand(StringResolver.resolve(""));
            FileLogger.log(StringResolver.resolve(""),
                    StringResolver.resolve("") + HexUtils2.bytesToHexString(response));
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
                    StringResolver.resolve("") + HexUtils2.bytesToHexString(secondResponse));
            service.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
