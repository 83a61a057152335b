package com.obnonex.bean.remoterequest.push;

import com.obnonex.base.BaseRequestBean;

/**
 * 按类别分页查询消息
 */
public class QueryMessageByUserRequestBean extends BaseRequestBean {
    private String msgCate;
    private int pageNo;
    private int pageSize;

    public String getMsgCate() {
        return msgCate;
    }

    public void setMsgCate(String msgCate) {
        this.msgCate = msgCate;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
