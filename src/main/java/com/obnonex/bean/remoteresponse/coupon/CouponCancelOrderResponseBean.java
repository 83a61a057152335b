package com.obnonex.bean.remoteresponse.coupon;

import com.obnonex.common.model.http.BaseResponse;

/**
 * 取消订单结果：data 为是否成功
 */
public class CouponCancelOrderResponseBean extends BaseResponse<Boolean> {

}
