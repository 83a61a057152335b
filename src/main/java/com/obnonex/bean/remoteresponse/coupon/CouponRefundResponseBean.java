package com.obnonex.bean.remoteresponse.coupon;

import com.obnonex.common.model.http.BaseResponse;

/**
 * 申请退款结果
 */
public class CouponRefundResponseBean extends BaseResponse<Object> {

}
