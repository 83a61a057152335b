package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 查询用户基本信息
 */
public class QueryUserBaseInfoRequestBean2 extends BaseRequestBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
