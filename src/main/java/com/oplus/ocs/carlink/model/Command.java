/*
 * Pairs an integer code with a message string; both can be replaced after construction.
 */
package com.oplus.ocs.carlink.model;

public class Command {
    private int code;
    /**
     * The empty default is always overwritten by the constructor, so message is null whenever null
     * is passed in.
     */
    private String message = "";

    public Command(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints only the code; the message never reaches this output.
        return "Command{" +
                "code=" + code +
                '}';
    }
}
