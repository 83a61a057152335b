package com.obnonex.bean.remoteresponse.pickupcar;

import com.obnonex.pickupcar.entity.PickupMapPathResponseBean;

/**
 * 司机位置（接口 getDriverPosition 的 data 列表项）
 */
public class DriverPositionInfo extends PickupMapPathResponseBean.DataBeanX.DataBean {
}
