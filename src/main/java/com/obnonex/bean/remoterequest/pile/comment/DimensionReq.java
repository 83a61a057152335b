package com.obnonex.bean.remoterequest.pile.comment;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>评价维度（标签）查询request实体类</p>
 */
public class DimensionReq extends BaseRequestBean {

    private String sourceType;

    public DimensionReq(String sourceType, String token) {
        this.sourceType = sourceType;
        setToken(token);
    }

    public String getSourceType() {
        return sourceType;
    }
}
