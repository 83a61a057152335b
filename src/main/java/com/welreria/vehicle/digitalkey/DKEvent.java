/*
 * Immutable event record pairing a DKSubject with an error code, a data string and an optional
 * message and extra. The shorter constructors chain into the five-argument one and fill the values
 * they omit with zero or null.
 */
package com.welreria.vehicle.digitalkey;

import androidx.annotation.Nullable;

final public class DKEvent {
    /**
     * Stored as a byte, so callers must cast wider codes; the subject-only constructor sets it to
     * 0.
     */
    final public byte errorCode;
    final public DKSubject subject;
    final public String data;
    final public @Nullable String message;
    final public @Nullable String extra;

    public DKEvent(DKSubject subject) {
        this(subject, (byte)0, null, null, null);
    }

    public DKEvent(DKSubject subject, byte code, String data) {
        this(subject, code, data, null, null);
    }

    public DKEvent(DKSubject subject, byte code, String data, @Nullable String message) {
        this(subject, code, data, message, null);
    }

    public DKEvent(DKSubject subject, byte code, String data, @Nullable String message, @Nullable String extra) {
        this.errorCode = code;
        this.subject = subject;
        this.data = data;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        // The message is wrapped in quotes even when it is null, which prints 'null', while extra
        // is printed without quotes.
        return "DKEvent{" +
                "subject=" + subject +
                ", errorCode=" + errorCode +
                ", data='" + data + '\'' +
                ", message='" + message + '\'' +
                ", extra=" + extra +
                '}';
    }
}
