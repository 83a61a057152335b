package com.oplus.ocs.carlink.model;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SDKManagerGuard;

/**
 * Holds one timeout in seconds. It cannot change after construction: the field is final and there
 * is no setter.
 */
public class ActiveTask {
    private final long timeoutSeconds;

    public ActiveTask(long timeoutSeconds) {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getTimeoutSeconds() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return timeoutSeconds;
    }

    @Override
    public String toString() {
        if (this == null) {
            SDKManagerGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "ActiveTask{" +
                "timeoutSeconds='" + timeoutSeconds + '\'' +
                '}';
    }
}
