package com.renveto.key.ble.base.request;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Unreachable;

/**
 * @类: BleRequestPlayLoad
 * @描述: 车端通信协议中请求数据域中的PlayLoad
 */

public class BleRequestPlayLoad {
    /**
     * Holds the payload as one String, which stays null until setData is called.
     */
    private String data;

    public BleRequestPlayLoad() {
        if (this == null) {
            Unreachable.access$0();
        }
        Exist.started();
    }

    public String getData() {
        if (this == null) {
            Unreachable.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    /**
     * Stores the value as given, and null is accepted.
     */
    public void setData(String data) {
        if (this == null) {
            Unreachable.access$0();
        }
        Exist.started();
        this.data = data;
    }

    @Override
    public String toString() {
        if (this == null) {
            Unreachable.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null payload prints as data='null'.
        return "BleRequestPlayLoad{" +
                "data='" + data + '\'' +
                '}';
    }
}
