package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 车务商城订单页地址（data 为地址）
 */
public class VehicleMallResponseBean extends BaseResponseBean<String> {
}
