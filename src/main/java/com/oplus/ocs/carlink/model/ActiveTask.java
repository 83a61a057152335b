/*
 * Immutable holder for one timeout in seconds; toString wraps the long in single quotes as if it
 * were text.
 */
package com.oplus.ocs.carlink.model;

public class ActiveTask {
    private final long timeoutSeconds;

    public ActiveTask(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @Override
    public String toString() {
        return "ActiveTask{" +
                "timeoutSeconds='" + timeoutSeconds + '\'' +
                '}';
    }
}
