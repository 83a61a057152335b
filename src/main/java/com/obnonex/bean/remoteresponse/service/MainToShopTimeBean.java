package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 到店时间：日期、时段、是否可约（isBook）、是否选中（blS）；选好后作为 toshop_time_key 返回
 */
public class MainToShopTimeBean extends BaseResponseBean<Object> implements Serializable {
    public String date;
    public String time;
    public String isBook;
    public boolean blS;
    public String modelName;

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
