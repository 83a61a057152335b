package com.valtafen.etclibrary.state;

/**
 * OBU 蓝牙连接状态
 */
public class ServiceStateManager {

    private static final ServiceStateManager INSTANCE = new ServiceStateManager();
    private volatile boolean disconnected;

    public static ServiceStateManager getInstance() {
        return INSTANCE;
    }

    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
