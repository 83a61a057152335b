package com.obnonex.bean.remoterequest.mine;

import com.obnonex.base.BaseRequestBean;

/**
 * 强弱绑定车辆列表，type 为查询类型
 */
public class QueryWeakAndStrongCarListRequestBean extends BaseRequestBean {
    private String timestamp = String.valueOf(System.currentTimeMillis());

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public QueryWeakAndStrongCarListRequestBean(String type) {
        this.type = type;
    }

}
