package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 删除历史地址
 */
public class DeleteHistoryAddressResponseBean extends BaseObjResponse<DeleteHistoryAddressResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
