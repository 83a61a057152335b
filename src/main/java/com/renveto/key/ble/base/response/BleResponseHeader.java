/*
 * Plain holder for a BLE response header: sof, control and fsn as single bytes and length as a
 * String. Fields stay zero or null until their setters run. toString quotes the length but prints
 * the bytes as signed decimals, so 0x80 appears as -128.
 */
package com.renveto.key.ble.base.response;

public class BleResponseHeader {
    private byte sof;
    private String length;
    private byte control;
    private byte fsn;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public byte getControl() {
        return control;
    }

    public void setControl(byte control) {
        this.control = control;
    }

    public byte getFsn() {
        return fsn;
    }

    public void setFsn(byte fsn) {
        this.fsn = fsn;
    }

    public byte getSof() {
        return sof;
    }

    public void setSof(byte sof) {
        this.sof = sof;
    }

    @Override
    public String toString() {
        return "BleResponseHeader{" +
                "sof=" + sof +
                ", length='" + length + '\'' +
                ", control=" + control +
                ", fsn=" + fsn +
                '}';
    }
}
