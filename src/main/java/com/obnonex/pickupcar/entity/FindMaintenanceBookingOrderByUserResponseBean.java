package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.OrderInfo;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;

import java.util.List;

/**
 * 用户的维保预约单（接送车引导页、选择订单页）
 */
public class FindMaintenanceBookingOrderByUserResponseBean extends BaseObjResponse<OrderInfo> {

    public static class DataBean extends FindOrderListResponseBean {
        /** 可申请接送车的预约单 */
        public List<MaintainDetailResponBean.DataBean> getBookingOrder() {
            return getData();
        }
    }
}
