package com.obnonex.bean.remoteresponse.charge;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * No setters and no no-arg constructor, so the fields are fixed once a constructor returns.
 */
public class QRMessage {
    private boolean success;
    private String result;
    private int result_type;

    public boolean isSuccess() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return success;
    }

    public String getResult() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return result;
    }

    public int getResult_type() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return result_type;
    }

    /**
     * This constructor leaves result_type at 0.
     */
    public QRMessage(boolean success, String result) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.success = success;
        this.result = result;
    }

    public QRMessage(boolean success, String result,int resultType) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.success = success;
        this.result = result;
        this.result_type = resultType;
    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // result_type is not included in this text.
        return "QRMessage{" +
                "success=" + success +
                ", result='" + result + '\'' +
                '}';
    }
}
