/*
 * Holds a status made of a category code, a byte status code, detail data and a prompt message,
 * all private behind getters and setters. The constructors set either the first three values or
 * all four. Nothing is validated, so any int category and any byte status are accepted.
 */
package com.renveto.key.bean;

/**
 * 返回给上一层的状态实体类。
 * */
public class ResponseStatus {
    private int categoryCode;

    /**
     * Because this is a byte, values run from -128 to 127, so a status written as 0xFF reads back
     * from getStatusCode as -1.
     */
    private byte statusCode;

    // 返回的具体信息。
    private String statusData;

    // 返回进行提示的信息。
    private String statusMessage;

    public ResponseStatus() {
    }


    /**
     * With this constructor statusMessage stays null until setStatusMessage is called.
     */
    public ResponseStatus(int categoryCode, byte statusCode, String statusData) {
        this.categoryCode = categoryCode;
        this.statusCode = statusCode;
        this.statusData = statusData;
    }

    public ResponseStatus(int categoryCode, byte statusCode, String statusData, String statusMessage) {
        this.categoryCode = categoryCode;
        this.statusCode = statusCode;
        this.statusData = statusData;
        this.statusMessage = statusMessage;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public byte getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusData() {
        return statusData;
    }

    public void setStatusData(String statusData) {
        this.statusData = statusData;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // Prints the status code in signed decimal, the same value getStatusCode returns.
        return "ResponseStatus{" +
                "categoryCode=" + categoryCode +
                ", statusCode=" + statusCode +
                ", statusData='" + statusData + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
