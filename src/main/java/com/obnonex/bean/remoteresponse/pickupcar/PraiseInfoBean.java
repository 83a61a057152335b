package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.GetPraiseInfoResponseBean;

/**
 * 接送车订单的评价（接口 getPraiseInfo 的 data）
 */
public class PraiseInfoBean extends GetPraiseInfoResponseBean.DataBean {
}
