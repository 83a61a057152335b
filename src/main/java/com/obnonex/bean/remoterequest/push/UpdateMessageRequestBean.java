package com.obnonex.bean.remoterequest.push;

import com.obnonex.base.BaseRequestBean;

/**
 * 把某一类消息置为已读
 */
public class UpdateMessageRequestBean extends BaseRequestBean {
    private String msgCate;

    public String getMsgCate() {
        return msgCate;
    }

    public void setMsgCate(String msgCate) {
        this.msgCate = msgCate;
    }

}
