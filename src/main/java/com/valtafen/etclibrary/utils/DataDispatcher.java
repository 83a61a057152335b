package com.valtafen.etclibrary.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * OBU 通知数据的分发：交给登记的接收者
 */
public class DataDispatcher {

    private static final DataDispatcher INSTANCE = new DataDispatcher();
    private final List<Receiver> receivers = new ArrayList<>();

    public static DataDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Receiver receiver) {
        receivers.add(receiver);
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void dispatch(byte[] data) {
        for (Receiver receiver : new ArrayList<>(receivers)) {
            receiver.onData(data);
        }
    }

    public interface Receiver {
        void onData(byte[] data);
    }
}
