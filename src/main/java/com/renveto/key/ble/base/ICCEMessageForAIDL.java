/*
 * Holds a message as three string fields (message id, command id and payload), and Parse builds
 * one by cutting a string at fixed character positions.
 */
package com.renveto.key.ble.base;

import android.text.TextUtils;

public class ICCEMessageForAIDL {



    /**
     * 消息id
     */
    private String messageId;
    /**
     * 命令类型
     */
    private String commandId;
    /**
     * 消息体
     */
    private String payload;

    public ICCEMessageForAIDL(String messageId, String commandId, String payload) {
        this.messageId = messageId;
        this.commandId = commandId;
        this.payload = payload;
    }

    public ICCEMessageForAIDL() {
    }

    public static ICCEMessageForAIDL Parse(String content) {
        // Null, empty or shorter-than-4 input gives null; at exactly 4 characters the payload is
        // empty. For example "0102abcd" gives messageId "01", commandId "02" and payload "abcd".
        // The characters themselves are not checked.
        if (!TextUtils.isEmpty(content) && content.length() >= 4 ){
            String messageId = content.substring(0,2);
            String commandId = content.substring(2,4);
            String payload = content.substring(4);
            return new ICCEMessageForAIDL(messageId,commandId,payload);
        }
        return null;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "ICCEMessageForAIDL{" +
                "messageId='" + messageId + '\'' +
                ", commandId='" + commandId + '\'' +
                ", payload='" + payload + '\'' +
                '}';
    }
}
