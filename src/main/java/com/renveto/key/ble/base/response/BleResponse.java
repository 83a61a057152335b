/*
 * Holds one parsed BLE response as plain mutable state: a header object, a body object and two
 * booleans, checkSum and isMultiPackage. Nothing is validated or derived; setters fill the parts
 * in any order, and toString nests the header and body text, printing "null" for any part that was
 * never set.
 */
package com.renveto.key.ble.base.response;

public class BleResponse {

    private BleResponseHeader header;
    private BleResponseBody body;
    private boolean checkSum;
    private boolean isMultiPackage;

    public BleResponseHeader getHeader() {
        return header;
    }

    public void setHeader(BleResponseHeader header) {
        this.header = header;
    }

    public BleResponseBody getBody() {
        return body;
    }

    public void setBody(BleResponseBody body) {
        this.body = body;
    }

    public boolean isCheckSum() {
        return checkSum;
    }

    public void setCheckSum(boolean checkSum) {
        this.checkSum = checkSum;
    }

    public boolean isMultiPackage() {
        return isMultiPackage;
    }

    public void setMultiPackage(boolean multiPackage) {
        isMultiPackage = multiPackage;
    }

    @Override
    public String toString() {
        return "BleResponse{" +
                "header=" + header +
                ", body=" + body +
                ", checkSum=" + checkSum +
                ", isMultiPackage=" + isMultiPackage +
                '}';
    }
}
