package com.obnonex.bean.message;

import java.io.Serializable;

/**
 * 推送消息的公共字段
 */
public class MessageBaseBean implements Serializable {
    private String msg_type;
    private String msg_content;

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsg_content() {
        return msg_content;
    }
}
