/*
 * Carries an inquiry type with an optional message and params string. Each longer constructor
 * fills one more field, and all three fields remain settable afterwards.
 */
package com.oplus.ocs.carlink.model;

public class Inquiry {
    /**
     * The shorter constructors leave message as the empty string and params as null. Readers of
     * params must therefore handle null, while message is null only when null is passed in
     * explicitly.
     */
    private String message = "";
    private String params = null;
    /**
     * Not final, so setType can change what kind of inquiry this object represents after creation.
     */
    private InquiryType type;

    public Inquiry(InquiryType type) {
        this.type = type;
    }

    public Inquiry(InquiryType type, String message) {
        this.type = type;
        this.message = message;
    }

    public Inquiry(InquiryType type, String message, String params) {
        this.type = type;
        this.message = message;
        this.params = params;
    }

    public String getMessage() {
        return message;
    }

    public String getParams() {
        return this.params;
    }

    public InquiryType getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(InquiryType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Inquiry{" +
                "type=" + type +
                ", message='" + message + '\'' +
                ", params='" + params + '\'' +
                '}';
    }
}
