package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 滴滴代驾订单详情页地址（data 为地址）
 */
public class DidiOrderDetailBean extends BaseResponseBean<String> {
}
