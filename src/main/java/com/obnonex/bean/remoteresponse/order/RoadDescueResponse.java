package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 道路救援订单详情页地址（data 为地址）
 */
public class RoadDescueResponse extends BaseResponseBean<String> {
}
