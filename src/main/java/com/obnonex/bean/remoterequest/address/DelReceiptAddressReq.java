package com.obnonex.bean.remoterequest.address;

import com.obnonex.base.BaseRequestBean;

/**
 * 删除收货地址
 */
public class DelReceiptAddressReq extends BaseRequestBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DelReceiptAddressReq(String id) {
        this.id = id;
    }

}
