package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 删除历史地址（申请页用，申请页不在构建内，见 README）
 */
public class DeleteHistoryAddressResponseBean extends BaseObjResponse<Object> {

    public static class DataBean implements Serializable {
    }
}
