package com.obnonex.bean.remoteresponse.order;

import com.obnonex.base.BaseResponseBean;

/**
 * 直播送车退款详情页地址（data 为地址）
 */
public class LiveDeLiveryRefundResponeBean extends BaseResponseBean<String> {
}
