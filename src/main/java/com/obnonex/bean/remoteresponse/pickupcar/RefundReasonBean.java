package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.GetCancelReasonListResponseBean;

/**
 * 取消/退款原因（接口 getCancelReasonList 的 data）
 */
public class RefundReasonBean extends GetCancelReasonListResponseBean.DataBean {
}
