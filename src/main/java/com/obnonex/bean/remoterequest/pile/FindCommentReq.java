package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>电站评价列表request实体类（分页）</p>
 */
public class FindCommentReq extends BaseRequestBean {

    private String sourceId;
    private String pageNo;
    private String pageSize;

    public FindCommentReq(String sourceId, String pageNo, String pageSize, String token) {
        this.sourceId = sourceId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        setToken(token);
    }
}
