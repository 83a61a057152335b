package com.obnonex.bean.remoteresponse.push;

import java.io.Serializable;

/**
 * 消息参数：模板 id、跳转页与参数、H5 地址
 */
public class Parameter implements Serializable {
    private int msgTempId;
    private String jumpPagePath;
    private String jumpPageParam;
    private String link_url;

    public int getMsgTempId() {
        return msgTempId;
    }

    public void setMsgTempId(int msgTempId) {
        this.msgTempId = msgTempId;
    }

    public String getJumpPagePath() {
        return jumpPagePath;
    }

    public void setJumpPagePath(String jumpPagePath) {
        this.jumpPagePath = jumpPagePath;
    }

    public String getJumpPageParam() {
        return jumpPageParam;
    }

    public void setJumpPageParam(String jumpPageParam) {
        this.jumpPageParam = jumpPageParam;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

}
