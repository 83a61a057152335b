package com.obnonex.coupon.model;

import com.obnonex.bean.remoteresponse.coupon.CouponRefundDetailResponseBean;
import com.obnonex.common.model.http.BaseResponse;

/**
 * 退款详情接口的返回体：contextData 为退款详情
 */
public class CouponRefundOrderDetailResponse extends BaseResponse<Object> {
    private CouponRefundDetailResponseBean contextData;

    public CouponRefundDetailResponseBean getContextData() {
        return contextData;
    }

    public void setContextData(CouponRefundDetailResponseBean contextData) {
        this.contextData = contextData;
    }
}
