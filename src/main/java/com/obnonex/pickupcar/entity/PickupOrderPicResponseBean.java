package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接送车订单的车辆照片
 */
public class PickupOrderPicResponseBean extends BaseObjResponse<PickupOrderPicResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private ArrayList<String> pics;

        public ArrayList<String> getPics() {
            return pics;
        }
    }
}
