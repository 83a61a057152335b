/*
 * Result holder with a success flag, result text and an int result type. It has no setters, so
 * values come only from the constructors.
 */
package com.obnonex.bean.remoteresponse.charge;

public class QRMessage {
    private boolean success;
    private String result;
    private int result_type;

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public int getResult_type() {
        return result_type;
    }

    /**
     * The two-argument form leaves result_type at 0.
     */
    public QRMessage(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    public QRMessage(boolean success, String result,int resultType) {
        this.success = success;
        this.result = result;
        this.result_type = resultType;
    }

    @Override
    public String toString() {
        // The result type is not part of this text.
        return "QRMessage{" +
                "success=" + success +
                ", result='" + result + '\'' +
                '}';
    }
}
