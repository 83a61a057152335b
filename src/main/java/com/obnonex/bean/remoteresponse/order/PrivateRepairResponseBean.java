package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 私桩维修订单页地址（data 为地址）
 */
public class PrivateRepairResponseBean extends BaseResponseBean<String> {
}
