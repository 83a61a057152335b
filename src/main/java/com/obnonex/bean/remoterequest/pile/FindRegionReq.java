package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>查询区域request实体类：regionId 为上级区域（0 为省份）</p>
 */
public class FindRegionReq extends BaseRequestBean {

    private int regionId;

    public FindRegionReq(int regionId, String token) {
        this.regionId = regionId;
        setToken(token);
    }

    public int getRegionId() {
        return regionId;
    }
}
