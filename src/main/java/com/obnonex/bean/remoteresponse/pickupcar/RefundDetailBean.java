package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.RefundDetailResponseBean;

/**
 * 退款详情（接口 getRefundDetail 的 data）
 */
public class RefundDetailBean extends RefundDetailResponseBean.DataBean {
}
