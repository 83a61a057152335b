package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.FindMaintenanceBookingOrderByUserResponseBean;

/**
 * 用户的维保预约单（接口 findMaintenanceBookingOrderByUser 的 data）
 */
public class OrderInfo extends FindMaintenanceBookingOrderByUserResponseBean.DataBean {
}
